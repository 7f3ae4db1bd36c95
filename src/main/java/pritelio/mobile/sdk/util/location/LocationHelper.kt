/*
 * Passes the activity and callback straight to Locus.getCurrentLocation; the outcome arrives
 * through onResult.
 */
package pritelio.mobile.sdk.util.location

import android.app.Activity
import com.birjuvachhani.locus.Locus

/**
 * The micro-ATM SDK's way to the current location (Locus).
 */
object LocationHelper {
    fun requestLocation(activity: Activity, onResult: (LocationOutcome) -> Unit) =
        Locus.getCurrentLocation(activity, onResult)
}
