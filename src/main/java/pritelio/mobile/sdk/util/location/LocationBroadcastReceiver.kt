/*
 * create builds the PendingIntent aimed at this receiver. Each broadcast is unpacked with
 * LocationResult.extractResult, and only its last location, when present, is posted. postValue
 * allows posting off the main thread, but observers see only the latest value pending.
 */
package pritelio.mobile.sdk.util.location

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.location.EventBus
import com.google.android.gms.location.LocationResult

/**
 * Receives the background location updates LocationFetcher asks for and posts each one to the
 * shared location LiveData.
 */
class LocationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LocationResult.extractResult(intent)?.lastLocation?.let {
            EventBus.getLocationResult().postValue(LocationOutcome.factory.ofLocation(it))
        }
    }

    companion object {
        /**
         * Request code 0 and the same explicit Intent yield the same PendingIntent every time, and
         * FLAG_MUTABLE lets the location service add its extras.
         */
        fun create(context: Context): PendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(context, LocationBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }
}
