/*
 * Gives subclass activities a shared location lookup, one reusable blocking progress dialog and an
 * EventBus hook for posting JSON results. The fetched coordinates are stored as text in two public
 * fields, which subclasses read once the location callback has run.
 */
package welsabex.mobile.sdk.base

import android.app.Dialog
import android.content.Intent
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.location.LocationRequest

import com.birjuvachhani.locus.Locus

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

import resources.Layout
import resources.Style

abstract class BaseActivity : AppCompatActivity() {
    var loadingDialog: Dialog? = null
    public var aepsSdkLat: String = ""
    public var aepsSdkLong: String = ""


    fun fetchLocation(showToast: Boolean = false) {
        val request = LocationRequest.create()
        Intent(this, BaseActivity::class.java).apply {
            this.putExtra("request", request)
        }

        // The callback runs asynchronously, so both coordinate fields stay empty until it fires.
        // On success it overwrites them; otherwise a toast shows the error message.
        Locus.getCurrentLocation(this) { result ->
            result.location?.let {
                aepsSdkLat = "${it.latitude}"
                aepsSdkLong = "${it.longitude}"
                "Lat $aepsSdkLat, Long $aepsSdkLong".toString()
                if (showToast) {
                    Toast.makeText(this, "Location Fetched Successfully", Toast.LENGTH_SHORT).show()
                }
            } ?: Toast.makeText(this, "" + result.error?.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing if showLoading has never run, because the dialog is only created there.
     */
    fun hideLoading() {
        loadingDialog?.apply {
            this@BaseActivity?.run {
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Builds the dialog once as non-cancelable, so the back button cannot close it, and reuses it
     * afterwards. show is skipped while the dialog is already visible.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog =
                Dialog(this@BaseActivity, Style.MyDialog).apply {
                    setContentView(Layout.ipay_aeps_sdk_dialog_progress)
                    setCancelable(false)
                }
        }
        loadingDialog?.apply {
            this@BaseActivity?.run {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    fun sendBusEvent(response: JSONObject) {
        EventBus.getDefault().post(response)
    }

}
