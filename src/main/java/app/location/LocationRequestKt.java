/*
 * Builds the default LocationRequest that LocationConfiguration uses when bit 1 of its mask is
 * set.
 */
package app.location;

import com.google.android.gms.location.LocationRequest;

import kotlin.jvm.internal.Intrinsics;

public final class LocationRequestKt {

    public static final LocationRequest createDefaultLocationRequest() {
        // Interval, minimum update interval and maximum update delay are all 1000 ms, so updates
        // are not batched. The fix is not held back waiting for accuracy.
        LocationRequest build = new LocationRequest.Builder(100, 1000L).setWaitForAccurateLocation(false).setMinUpdateIntervalMillis(1000L).setMaxUpdateDelayMillis(1000L).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(Priority.PRIORIT\u2026E_IN_MS)\n        .build()");
        return build;
    }
}
