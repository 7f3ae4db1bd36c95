/*
 * Makes an activity's window fill its parent in both directions.
 */
package util;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

// Activity Extensions
public final class ActivityKt {
    public static final void setFullSize(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // -1 is MATCH_PARENT for both width and height.
        activity.getWindow().setLayout(-1, -1);
    }
}
