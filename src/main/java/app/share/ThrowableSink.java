package app.share;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

// Error consumer that silently drops failures of the image download.
final class ThrowableSink implements Consumer {
    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final ThrowableSink INSTANCE = new ThrowableSink();

    @Override
    public void accept(Object obj) {
        this.ignoreError((Throwable)obj);
    }

    /**
     * The throwable is only null-checked; nothing is logged or shown.
     */
    public final void ignoreError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
