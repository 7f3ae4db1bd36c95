package app.preference;

import android.content.SharedPreferences;

import com.app.mfpay.app.AppController;

public class PreferenceUtil {

    public static String getToken() {
        return getString("app_token");
    }

    public static void clearAll() {
        // apply() writes in the background; putString uses commit(), which writes synchronously.
        SharedPreferences.Editor editor = AppController.getInstance().getPrefsEditor();
        editor.clear();
        editor.apply();
    }

    public static void putString(String key, String content) {
        AppController.getInstance().getPrefsEditor().putString(key, content).commit();
    }

    public static String getString(String key) {
        // A missing key reads as "", so callers cannot tell it from a stored empty string.
        return AppController.getInstance().getPreferences().getString(key, "");
    }
}
