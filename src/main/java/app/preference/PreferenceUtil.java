/*
 * Static helpers that read and write string values in the app-wide SharedPreferences held by
 * AppController; a missing key reads as an empty string.
 */
package app.preference;

import android.content.SharedPreferences;

import com.app.mfpay.app.AppController;

public class PreferenceUtil {

    public static String getToken() {
        return getString("app_token");
    }

    public static void clearAll() {
        SharedPreferences.Editor editor = AppController.getInstance().getPrefsEditor();
        editor.clear();
        // apply writes asynchronously, whereas putString uses a blocking commit.
        editor.apply();
    }

    public static void putString(String key, String content) {
        AppController.getInstance().getPrefsEditor().putString(key, content).commit();
    }

    public static void putString2(String key, String content) {
        putString(key, content);
    }

    public static String getString2(String key) {
        return getString(key);
    }

    public static String getString(String key) {
        // The empty default means an unset key and a stored empty string cannot be told apart.
        return AppController.getInstance().getPreferences().getString(key, "");
    }
}
