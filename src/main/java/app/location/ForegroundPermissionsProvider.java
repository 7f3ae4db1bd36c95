package app.location;

import q9.a_2;
import r9.n_2;

final class ForegroundPermissionsProvider extends n_2<String[]> implements a_2<String[]> {

    public static final ForegroundPermissionsProvider INSTANCE = new ForegroundPermissionsProvider();

    ForegroundPermissionsProvider() {
        super(0);
    }

    @Override
    public final String[] invoke() {
        return new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }
}
