/*
 * Contract that asks for several Android permissions at once and maps each name to whether it was
 * granted. getSynchronousResult answers without launching when the input is empty or every
 * permission is already held; otherwise it returns null and the caller launches the Intent from
 * createIntent, which Companion.createIntent builds with the names as an extra. parseResult pairs
 * the returned names with their grant codes.
 */
package activity.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {

    public static final Companion Companion = new Companion(null);

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled or failed launch, a missing Intent or either missing extra all give an empty
        // map rather than null.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }

        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (intArrayExtra == null || stringArrayExtra == null) return MapsKt.emptyMap();

        Collection<Boolean> values = new ArrayList(intArrayExtra.length);

        // A grant code of 0 (PackageManager.PERMISSION_GRANTED) maps to true, any other code, such
        // as -1 for denied, to false.
        for (int grantResult : intArrayExtra) {
            values.add(grantResult == 0);
        }

        // zip pairs names and flags by position and stops at the shorter list; toMap keeps the
        // last value for a repeated name. Example: names [CAMERA, RECORD_AUDIO] with codes [0, -1]
        // give {CAMERA=true, RECORD_AUDIO=false}.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(stringArrayExtra), values));
    }

    @Override
    public Intent createIntent(Context context, String[] strArr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        return Companion.createIntent(strArr);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] strArr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        if (strArr.length == 0) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        }

        // The loop stops at the first permission not yet granted, since one is enough to require
        // launching.
        boolean allGranted = true;
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(context, str) != 0) {
                allGranted = false;
                break;
            }
        }
        SynchronousResult<Map<String, Boolean>> synchronousResult = null;
        if (allGranted) {
            int length = strArr.length;

            // Capacity is never below 16, so two permissions still get 16 slots; LinkedHashMap
            // keeps input order and a repeated name keeps one entry.
            int length2 = RangesKt.coerceAtLeast(MapsKt.mapCapacity(length), 16);
            Map linkedHashMap = new LinkedHashMap(length2);
            for (String str2 : strArr) {
                Pair tuples = TuplesKt.to(str2, Boolean.TRUE);
                linkedHashMap.put(tuples.getFirst(), tuples.getSecond());
            }
            synchronousResult = new SynchronousResult<>(linkedHashMap);
        }
        // Null here means at least one permission is missing and the Intent has to be launched.
        return synchronousResult;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(String[] strArr) {
            Intrinsics.checkNotNullParameter(strArr, "input");
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return putExtra;
        }
    }
}
