/*
 * Process-wide holder for location state, created once in the static initializer. It holds an
 * AtomicBoolean marking a locate in progress, a LiveData of location outcomes and a LiveData of
 * permission status strings. Callers share these instances through the getters.
 * PermissionResultObserver resets the flag and clears the status.
 */
package app.location;

import java.util.concurrent.atomic.AtomicBoolean;

import pritelio.mobile.sdk.util.location.LocationOutcome;

public final class EventBus {

    private static final AtomicBoolean locating;

    private static androidx.lifecycle.MutableLiveData<LocationOutcome> locationResult;

    private static androidx.lifecycle.MutableLiveData<String> permissionStatus;


    public static final androidx.lifecycle.MutableLiveData<LocationOutcome> getLocationResult() {
        return locationResult;
    }

    public static final androidx.lifecycle.MutableLiveData<String> getPermissionStatus() {
        return permissionStatus;
    }

    public static final AtomicBoolean getLocating() {
        return locating;
    }

    static {
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        // A new AtomicBoolean already starts false, so this set only states the initial value.
        atomicBoolean.set(false);
        locating = atomicBoolean;
        locationResult = new androidx.lifecycle.MutableLiveData<>();
        permissionStatus = new androidx.lifecycle.MutableLiveData<>();
    }
}
