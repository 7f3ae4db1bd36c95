/*
 * Reads and writes boolean flags in the private "config" SharedPreferences. Writes use commit, so
 * they are stored synchronously before the method returns.
 */
package printer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }
}
