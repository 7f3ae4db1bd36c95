/*
 * Builds location permission name arrays and wraps permission checks. The foreground list comes
 * from ForegroundPermissionsProvider through a Lazy. On API 29 and later the background list holds
 * ACCESS_BACKGROUND_LOCATION; below that it is empty. hasPermission and shouldShowRationale check
 * their arguments for null and delegate to ContextCompat and ActivityCompat.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissions {
      /**
       * Built once per class load. Every call to getForegroundPermissions returns this same array
       * instance, so changing it changes later results.
       */
      private static final Lazy foregroundPermissions = LazyKt.lazy(ForegroundPermissionsProvider.INSTANCE);


    public static final String[] getLocationPermissions(boolean includeBackground) {
        // plus returns a new array. Example: on SDK 30 with true, the result holds three entries,
        // fine, coarse and background. On SDK 28 it holds only the two foreground entries.
        return includeBackground ? (String[]) kotlin.collections.ArraysKt.plus(getForegroundPermissions(), getBackgroundPermissions()) : getForegroundPermissions();
    }


    public static final String[] getForegroundPermissions() {
        // Values come from ForegroundPermissionsProvider through the Lazy built once in the static
        // field.
        return (String[]) foregroundPermissions.getValue();
    }


    public static final String[] getBackgroundPermissions() {
        // The background permission exists only from API level 29, so older SDKs add nothing.
        return Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[0];
    }


    public static boolean hasPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");

        // Zero is PackageManager.PERMISSION_GRANTED.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0;
    }


    public static boolean shouldShowRationale(Activity activity, String permission) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        Intrinsics.checkNotNullParameter(permission, "permission");


        // Delegates to ActivityCompat.shouldShowRequestPermissionRationale for the given activity
        // and permission.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
