/*
 * One-shot observer of EventBus permission status. On a status it clears the locating flag and
 * reports success as null or failure as a Throwable. It then detaches itself and resets the
 * LiveData to null.
 */
package app.location;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultObserver implements Observer<String> {


    private final Function1<Throwable, Unit> onResult;

    public PermissionResultObserver(Function1<? super Throwable, Unit> onResult) {
        Intrinsics.checkNotNullParameter(onResult, "onResult");

        this.onResult = (Function1<Throwable, Unit>) onResult;
    }

    @Override
    public void onChanged(String status) {
        // A null status throws here. The null posted below does not reach this observer, because
        // it is removed first.
        Intrinsics.checkNotNullParameter(status, "status");
        if (DebugFlags.isRequested()) {

        }

        EventBus.getLocating().set(false);
        // Only the exact string "granted" counts as success. For example, "denied" produces
        // Throwable("denied").
        if (Intrinsics.areEqual(status, "granted")) {
            if (DebugFlags.isRequested()) {

            }
            onResult.invoke(null);
        } else {
            if (DebugFlags.isRequested()) {

            }
            onResult.invoke(new Throwable(status));
        }
        // Removing before posting null keeps this observer from receiving its own reset value.
        EventBus.getPermissionStatus().removeObserver(this);
        EventBus.getPermissionStatus().postValue(null);
    }
}
