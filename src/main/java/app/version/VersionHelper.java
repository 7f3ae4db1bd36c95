/*
 * Reads the installed version code of one fixed service package, giving 0 when that package is not
 * found.
 */
package app.version;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionHelper {
    public static int getUsdkVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stays 0 when the lookup throws, so callers can treat 0 as not installed.
        int code = 0;
        try {
            code = pm.getPackageInfo("com.brirara.apiservice", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The message is built but never written anywhere.
        new StringBuilder().append("/// getUSDKVersionCode | USDK service versionCode = ").append(code);
        return code;
    }
}
