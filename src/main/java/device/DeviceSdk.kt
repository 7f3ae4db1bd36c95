/*
 * Keeps one PID options string for all captures and starts the vendor's capture activity for a
 * result. The host activity's onActivityResult must therefore route replies by request code.
 * checkDeviceConnected only tests that a CAPTURE activity resolves in the package
 * DateFormats.getVendorPackage gives for the device's code. It does not talk to the scanner
 * itself.
 */
package device

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import util.DateFormats

/**
 * Reaches the fingerprint scanners through their vendors' UIDAI RD-service apps: the capture
 * intent carries the PID options set here and answers PID_DATA on the vendor's request code
 * (Morpho 2, Mantra 3, SecuGen 4, Tatvik 5, StarTek 6, Evolute 7); Morpho also answers its
 * DEVICE_INFO on request code 1 before the capture.
 */
object DeviceSdk {
    private const val CAPTURE = "in.gov.uidai.rdservice.fp.CAPTURE"
    private const val INFO = "in.gov.uidai.rdservice.fp.INFO"
    /**
     * Read at the moment each capture intent is built, so set it before calling any capture
     * method.
     */
    private var pidOptions = ""

    /**
     * Keys must match the device names callers pass exactly. For example, "mantra" misses the
     * "Mantra" key and reports false.
     */
    private val requestCodes = mapOf(
        "Morpho" to 2, "Mantra" to 3, "SecuGen" to 4, "Tatvik" to 5, "StarTek" to 6, "Evolute" to 7
    )

    fun setPidOptions(options: String) {
        pidOptions = options
    }

    /** Calls back true when the device's RD-service app is there, else says what to install. */
    fun checkDeviceConnected(activity: Activity, device: String, callback: (Boolean) -> Unit) {
        val code = requestCodes[device]
        // Unknown device names get false straight away, with no dialog.
        if (code == null) {
            callback(false)
            return
        }
        // resolveActivity is non-null only when an activity in that package handles the CAPTURE
        // action.
        val installed = Intent(CAPTURE).setPackage(DateFormats.getVendorPackage(code))
            .resolveActivity(activity.packageManager) != null
        if (!installed) {
            AlertDialog.Builder(activity)
                .setTitle("RD Service not found")
                .setMessage("Please install the $device RD Service app (${DateFormats.getVendorPackage(code)}) and connect the device.")
                .setPositiveButton("OK", null)
                .show()
        }
        // The callback runs immediately with the result. It does not wait for the dialog to be
        // dismissed.
        callback(installed)
    }

    fun captureMorpho(activity: Activity) {
        capture(activity, 2)
        // Started last so it is on top: its DEVICE_INFO (request 1) comes back before the capture.
        activity.startActivityForResult(Intent(INFO).setPackage(DateFormats.getVendorPackage(2)), 1)
    }

    fun captureMantra(activity: Activity) = capture(activity, 3)

    fun captureSecuGen(activity: Activity) = capture(activity, 4)

    fun captureTatvik(activity: Activity) = capture(activity, 5)

    fun captureStarTek(activity: Activity) = capture(activity, 6)

    fun captureEvolute(activity: Activity) = capture(activity, 7)

    fun showDeviceError(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("Device not ready")
            .setMessage("Please reconnect the fingerprint device and try again.")
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * The request code also selects the vendor package, so the values in requestCodes and the
     * codes given to getVendorPackage must stay in step.
     */
    private fun capture(activity: Activity, requestCode: Int) {
        val intent = Intent(CAPTURE).setPackage(DateFormats.getVendorPackage(requestCode))
        intent.putExtra("PID_OPTIONS", pidOptions)
        // startActivityForResult throws ActivityNotFoundException when no activity handles the
        // intent, which is why checkDeviceConnected should come first.
        activity.startActivityForResult(intent, requestCode)
    }
}
