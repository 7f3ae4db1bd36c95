package activity.result;

import android.content.Context;
import android.content.Intent;

import r9.g_2;
import r9.m_2;

public final class RequestIntent extends ActivityResultContract<Intent, e.a_2> {

    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Intent intent) {
        m_2.f(context, "context");
        m_2.f(intent, "input");
        // The input Intent is launched as it is, with no extras added.
        return intent;
    }

    @Override
    public e.a_2 parseResult(int resultCode, Intent intent) {
        // The result code is passed on unchecked, so cancels reach the caller too.
        return new e.a_2(resultCode, intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }
}
