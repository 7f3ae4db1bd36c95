/*
 * Turns a nullable Location into a LocationOutcome for the caller's onUpdate, as the success
 * handler of the current-location task. A null location is dropped, so that path then reports
 * nothing at all.
 */
package pritelio.mobile.sdk.util.location;

import android.location.Location;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class LocationFetcherCallback extends Lambda implements Function1 {
    final Function1<LocationOutcome, Unit> callback;

    @Override
    public Object invoke(Object p1) {
        invoke((Location) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Location location) {
        if (location != null) {
            callback.invoke(LocationOutcome.factory.ofLocation(location));
        }
    }

    LocationFetcherCallback(Function1<? super LocationOutcome, Unit> onUpdate) {
        super(1);
        callback = (Function1<LocationOutcome, Unit>) onUpdate;
    }
}
