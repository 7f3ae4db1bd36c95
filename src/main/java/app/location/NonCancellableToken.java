/*
 * CancellationToken that never reports cancellation. isCancellationRequested always returns false.
 * onCanceledRequested drops the listener and returns this, so no listener is ever called.
 */
package app.location;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

import kotlin.jvm.internal.Intrinsics;

public final class NonCancellableToken extends CancellationToken {
    @Override
    public boolean isCancellationRequested() {
        return false;
    }

    @Override
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        // Only checks that the listener is non-null; it is not stored.
        Intrinsics.checkNotNullParameter(listener, "p0");
        return this;
    }
}
