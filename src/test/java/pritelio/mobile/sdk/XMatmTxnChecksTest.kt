/*
 * Starts XMatmTxn with a full set of valid extras, changing one at a time, and reads the message
 * it hands back with result code 5000. Location permission and a GPS position are set in @Before,
 * because the checks run only once the screen has a location.
 */
package pritelio.mobile.sdk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pritelio.mobile.sdk.ui.XMatmTxn
import standin.playservices.ShadowLocationServices

/** XMatmTxn checks its parameters (after the location) and answers the first failure to its caller. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [ShadowLocationServices::class])
class XMatmTxnChecksTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun location() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 19.07
            longitude = 72.87
        })
    }

    /**
     * The defaults form a cash withdrawal of 500. plus puts each given pair over the default with
     * the same key, so messageFor("amount" to "99") sends every default except amount, which
     * becomes 99.
     */
    private fun messageFor(vararg extras: Pair<String, String>): String? {
        val intent = Intent(app, XMatmTxn::class.java)
        mapOf("merchantCode" to "AM1", "mobile" to "9876543210", "appId" to "APP", "appSecret" to "SECRET",
            "clientRefId" to "REF1", "txnType" to "cw", "amount" to "500").plus(extras)
            .forEach { (k, v) -> intent.putExtra(k, v) }
        val activity = Robolectric.buildActivity(XMatmTxn::class.java, intent).setup().get()
        // Idling the main looper runs the location callback and the checks after it before the
        // result is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Every failure here answers 5000; any other code fails the test at this line.
        assertEquals(5000, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getStringExtra("message")
    }

    @Test
    fun rejectsAnUnknownTransactionType() =
        assertEquals("Invalid Transaction Type", messageFor("txnType" to "ms"))

    /**
     * 99 sits on the boundary, since the message asks for an amount greater than 99.
     */
    @Test
    fun rejectsACashWithdrawalOf99OrLess() =
        assertEquals("Amount should be greater than 99", messageFor("amount" to "99"))

    @Test
    fun rejectsAMobileNumberThatIsNotTenDigits() =
        assertEquals("Invalid Mobile Number", messageFor("mobile" to "98765"))
}
