package app.location;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import e9.g_2;
import e9.h_2;
import r9.m_2;

public final class LocationPermissions {
      private static final g_2 foregroundPermissions = h_2.b(ForegroundPermissionsProvider.INSTANCE);


    public static final String[] getLocationPermissions(boolean includeBackground) {
        return includeBackground ? (String[]) f9.h_2.n(getForegroundPermissions(), getBackgroundPermissions()) : getForegroundPermissions();
    }


    public static final String[] getForegroundPermissions() {
        // Values come from ForegroundPermissionsProvider through the g_2 built once in the static
        // field.
        return (String[]) foregroundPermissions.getValue();
    }


    public static final String[] getBackgroundPermissions() {
        // The background permission exists only from API 29; earlier levels get an empty array,
        // never null.
        return Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[0];
    }


    public static boolean hasPermission(Context context, String permission) {
        m_2.f(context, "<this>");
        m_2.f(permission, "permission");

        // True only when the check returns 0.
        return androidx.core.content.a_2.checkSelfPermission(context, permission) == 0;
    }


    public static boolean shouldShowRationale(Activity activity, String permission) {
        m_2.f(activity, "<this>");

        m_2.f(permission, "permission");


        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
