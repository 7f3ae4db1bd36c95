/*
 * Contract that launches a caller-supplied Intent as is and hands back the raw outcome:
 * createIntent returns the input Intent unchanged after null checks, and parseResult wraps the
 * result code and the returned Intent, which may be null, in an ActivityResult. The Companion
 * holds no state.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestIntent extends ActivityResultContract<Intent, ActivityResult> {

    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
