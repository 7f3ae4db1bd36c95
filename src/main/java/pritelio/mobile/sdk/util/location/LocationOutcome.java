/*
 * Holds the result of a location request. When built through the factory, exactly one of location
 * or error is set, so callers can tell which case applies by checking which getter is non-null.
 * The factory methods reject null arguments. They pass a mask to the four-argument constructor,
 * and the mask clears the other field.
 */
package pritelio.mobile.sdk.util.location;

import android.location.Location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationOutcome {

   private final Throwable error;
    private final Location location;
    public static final Factory factory = new Factory(null);

    private  LocationOutcome(Location location, Throwable error) {
        this.location = (Location) location;
        this.error = (Throwable) error;
    }

    /**
     * Bit 1 nulls the location and bit 2 nulls the error. For example, ofError passes 1, giving
     * (null, error), and ofLocation passes 2, giving (location, null).
     */
    LocationOutcome(Location location, Throwable error, int mask, DefaultConstructorMarker marker) { this((mask & 0x1) != 0 ? null : location, (mask & 0x2) != 0 ? null : error); }

    public final Throwable getError() { return this.error; }

    public final Location getLocation() { return this.location; }

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker marker) { this();}

        public final LocationOutcome ofError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            return new LocationOutcome((Location)null, error, 1, (DefaultConstructorMarker)null);
        }

        public final LocationOutcome ofLocation(Location location) {
            Intrinsics.checkNotNullParameter(location, "location");
            return new LocationOutcome(location, (Throwable)null, 2, (DefaultConstructorMarker)null);
        }
    }
}
