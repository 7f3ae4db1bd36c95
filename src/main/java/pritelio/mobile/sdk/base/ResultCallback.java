/*
 * Wraps a Kotlin one-argument function as an SdkCallback, so each onResult call passes the
 * ActivityResult straight to that function and drops its Unit return.
 */
package pritelio.mobile.sdk.base;

import androidx.activity.result.ActivityResult;

import callbacks.SdkCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultCallback implements SdkCallback {
    final Function1<ActivityResult, Unit> callback;

    ResultCallback(Function1<? super ActivityResult, Unit> callback) {
        this.callback = (Function1<ActivityResult, Unit>) callback;
    }

    @Override
    public void onResult(ActivityResult d) {
        this.callback.invoke(d);
    }
}
