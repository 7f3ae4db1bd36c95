/*
 * Makes every LocationServices.getFusedLocationProviderClient call in a Robolectric run return a
 * new LocationManagerFusedClient built over the context it is given.
 */
package standin.playservices

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Puts the Play services stand-in behind LocationServices in Robolectric runs; use with
 * `@Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [ShadowLocationServices::class])`.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            LocationManagerFusedClient(context)
    }
}
