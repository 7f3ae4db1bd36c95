/*
 * Stand-in for the Google Play services app behind play-services-location's
 * FusedLocationProviderClient (not on this machine): the fused provider's answers come from
 * Android's own LocationManager (GPS, then network), which a Robolectric run can set. Robolectric
 * runs get it through a shadow of LocationServices.getFusedLocationProviderClient; the app keeps
 * calling the real play-services-location API. Members nothing here uses answer a failed Task.
 */
package standin.playservices

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import com.google.android.gms.location.LocationListener as GmsLocationListener

@SuppressLint("MissingPermission")
class LocationManagerFusedClient(context: Context) : FusedLocationProviderClient {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    private fun providers(priority: Int) =
        if (priority == Priority.PRIORITY_HIGH_ACCURACY) listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        else listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)

    private fun lastKnown(priority: Int): Location? =
        providers(priority).firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }

    /**
     * Ignores the cancellation token and answers at once with the last known fix of the priority's
     * providers, or null when none has one, whereas the real client may compute a fresh location.
     */
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> =
        Tasks.forResult(lastKnown(priority))

    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> =
        getCurrentLocation(request.priority, token)

    override fun getLastLocation(): Task<Location> = Tasks.forResult(lastKnown(Priority.PRIORITY_HIGH_ACCURACY))

    /**
     * Ignores the request's limits, such as its maximum age, unlike the real client.
     */
    override fun getLastLocation(request: LastLocationRequest): Task<Location> = lastLocation

    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        // Only the priority's first provider is asked, with no minimum distance; of the request,
        // only its priority and interval are used.
        locationManager.requestLocationUpdates(
            providers(request.priority).first(), request.intervalMillis, 0f, listener, looper ?: Looper.getMainLooper()
        )
        return Tasks.forResult(null)
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private fun <T> unsupported(): Task<T> =
        Tasks.forException(UnsupportedOperationException("Not offered by the Play services stand-in"))

    override fun requestLocationUpdates(request: LocationRequest, pendingIntent: PendingIntent): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, listener: GmsLocationListener, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: GmsLocationListener): Task<Void> = unsupported()
    override fun removeLocationUpdates(pendingIntent: PendingIntent): Task<Void> = unsupported()
    override fun removeLocationUpdates(listener: GmsLocationListener): Task<Void> = unsupported()
    override fun flushLocations(): Task<Void> = unsupported()
    override fun getLocationAvailability(): Task<LocationAvailability> = unsupported()
    override fun setMockLocation(location: Location): Task<Void> = unsupported()
    override fun setMockMode(isMockMode: Boolean): Task<Void> = unsupported()
    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> =
        throw UnsupportedOperationException("Not offered by the Play services stand-in")
}
