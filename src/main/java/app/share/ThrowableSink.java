package app.share;

import kotlin.jvm.internal.Intrinsics;

import v7.d_2;

// Error consumer that silently drops failures of the image download.
final class ThrowableSink implements d_2 {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ThrowableSink INSTANCE = new ThrowableSink();

    @Override
    public void a(Object obj) {
        this.ignoreError((Throwable)obj);
    }

    /**
     * The throwable is only null-checked; nothing is logged or shown.
     */
    public final void ignoreError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
