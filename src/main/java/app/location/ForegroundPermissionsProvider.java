/*
 * Kotlin Function0 singleton that returns a new array holding the fine and coarse location
 * permission names. LocationPermissions wraps INSTANCE in a Lazy, which calls invoke once there.
 */
package app.location;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ForegroundPermissionsProvider extends Lambda<String[]> implements Function0<String[]> {

    public static final ForegroundPermissionsProvider INSTANCE = new ForegroundPermissionsProvider();

    ForegroundPermissionsProvider() {
        // The argument is the function's arity: zero parameters.
        super(0);
    }

    @Override
    public final String[] invoke() {
        return new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }
}
