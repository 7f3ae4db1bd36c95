/*
 * Supplies the Android location permission names an app checks or requests, plus two thin checks:
 * whether a permission is granted and whether the rationale should be shown. The fine and coarse
 * pair is built once and cached. The background permission is added only on Android 10 and above,
 * so the combined array can be passed to a request call on any version.
 */
package welsabex.mobile.sdk.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtilsKt {
    /**
     * Built on first access and then returned as the same array on every later call, so a caller
     * should copy it before changing its entries.
     */
    private static final Lazy locationPermissionsLazy = LazyKt.lazy(() -> new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    });

    /**
     * Background location permission.
     * Only exists from Android 10 (API 29); older versions get an empty array.
     */
    @NonNull
    public static final String[] getBackgroundPermission() {
        // On API 28 and below there is no background permission, so the empty array adds nothing
        // when concatenated in getAllPermissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            return new String[0];
        }
    }

    /**
     * @param includeBackground If true, the background location permission is added.
     * @return Array of required location permissions.
     */
    @NonNull
    public static final String[] getAllPermissions(boolean includeBackground) {
        // plus builds a new array in the order fine, coarse, then background. With
        // includeBackground true this gives three entries on API 29 and above and two below, since
        // the background array is empty there.
        return includeBackground ?
                ArraysKt.plus(getLocationPermissions(), getBackgroundPermission()) :
                getLocationPermissions();
    }

    @NonNull
    public static final String[] getLocationPermissions() {
        return (String[]) locationPermissionsLazy.getValue();
    }

    // Check if a permission is granted
    public static final boolean hasPermission(@NonNull final Context context, @NonNull String permission) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");
        // checkSelfPermission returns either GRANTED or DENIED, and anything other than GRANTED
        // counts as not held.
        int granted = ContextCompat.checkSelfPermission(context, permission);
        return granted == PackageManager.PERMISSION_GRANTED;
    }

    public static final boolean shouldShowRationale(@NonNull final Activity activity, @NonNull String permission) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
