/*
 * Parcelable value holding a LocationRequest and three flags: resolve the request, enable
 * background updates and force background updates. A Kotlin-style constructor with an int mask
 * fills in defaults, and the no-argument constructor uses it to take every default. equals,
 * hashCode and toString cover all four fields. writeToParcel and LocationConfigurationCreator must
 * agree on field order: the request first, then the three flags as ints.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationConfiguration implements Parcelable {

    private LocationRequest locationRequest;
    private boolean shouldResolveRequest;
    private boolean enableBackgroundUpdates;

    private boolean forceBackgroundUpdates;

    public LocationConfiguration(LocationRequest locationRequest, boolean shouldResolveRequest, boolean enableBackgroundUpdates, boolean forceBackgroundUpdates) {
        // The request must be non-null; the check throws before any field is set.
        Intrinsics.checkNotNullParameter(locationRequest, "locationRequest");

        this.locationRequest = locationRequest;
        this.shouldResolveRequest = shouldResolveRequest;
        this.enableBackgroundUpdates = enableBackgroundUpdates;
        this.forceBackgroundUpdates = forceBackgroundUpdates;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public LocationConfiguration(LocationRequest locationRequest, boolean resolveRequest, boolean backgroundUpdates, boolean forceBackground, int mask, DefaultConstructorMarker marker) {
        // Example: mask 15 is 1|2|4|8, giving the result of createDefaultLocationRequest, resolve
        // true, background false and force false. Mask 2 alone keeps the caller's request and
        // background flags but forces resolve to true.
        this((mask & 1) != 0 ? LocationRequestKt.createDefaultLocationRequest() : locationRequest, (mask & 2) != 0 ? true : resolveRequest, (mask & 4) != 0 ? false : backgroundUpdates, (mask & 8) != 0 ? false : forceBackground);
    }

    public LocationConfiguration() {
        // The null request never reaches the non-null check, because bit 1 of mask 15 replaces it.
        this(null, false, false, false, 15, null);
    }


    public final LocationRequest getLocationRequest() {
        return locationRequest;
    }

    public final boolean getEnableBackgroundUpdates() {
        return enableBackgroundUpdates;
    }

    public final boolean getShouldResolveRequest() {
        return shouldResolveRequest;
    }


    public final boolean getForceBackgroundUpdates() {
        return forceBackgroundUpdates;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationConfiguration)) {
            return false;
        }
        LocationConfiguration locationConfiguration = (LocationConfiguration) obj;
        // areEqual treats two nulls as equal and otherwise delegates to LocationRequest.equals.
        if (!Intrinsics.areEqual(locationRequest, locationConfiguration.locationRequest)) {
            return false;
        }
        if (shouldResolveRequest != locationConfiguration.shouldResolveRequest) {
            return false;
        }
        if (enableBackgroundUpdates != locationConfiguration.enableBackgroundUpdates) {
            return false;
        }
        return forceBackgroundUpdates == locationConfiguration.forceBackgroundUpdates;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier chain with true as 1. Example with request hash h and flags true,
        // false, true: ((h*31+1)*31+0)*31+1 = 29791h+962, wrapping on int overflow.
        int hash = locationRequest.hashCode() * 31;

        return ((((hash + (shouldResolveRequest ? 1 : 0)) * 31) + (enableBackgroundUpdates ? 1 : 0)) * 31) + (forceBackgroundUpdates ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Configuration(locationRequest=" + locationRequest + ", shouldResolveRequest=" + shouldResolveRequest + ", enableBackgroundUpdates=" + enableBackgroundUpdates + ", forceBackgroundUpdates=" + forceBackgroundUpdates + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // Write order must match createFromParcel. Booleans become 1 or 0, and any nonzero int
        // reads back as true.
        out.writeParcelable(locationRequest, flags);
        out.writeInt(shouldResolveRequest ? 1 : 0);
        out.writeInt(enableBackgroundUpdates ? 1 : 0);
        out.writeInt(forceBackgroundUpdates ? 1 : 0);
    }


    public static final class LocationConfigurationCreator implements Parcelable.Creator<LocationConfiguration> {

        @Override
        public final LocationConfiguration createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Java evaluates arguments left to right, so the three readInt calls take resolve,
            // enable and force in write order.
            return new LocationConfiguration((LocationRequest) parcel.readParcelable(LocationConfiguration.class.getClassLoader()), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final LocationConfiguration[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new LocationConfiguration[size];
        }
    }

    /**
     * Has no members beyond its constructors; COMPANION holds its single instance.
     */
    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        COMPANION = new Companion(null);
        CREATOR = new LocationConfigurationCreator();
    }

    public static final Companion COMPANION;

    /**
     * Android's Parcelable mechanism looks up this public static field by the name CREATOR, and
     * the static initializer assigns it.
     */
    public static final Parcelable.Creator<LocationConfiguration> CREATOR;
}
