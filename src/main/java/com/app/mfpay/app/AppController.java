/*
 * Holds the process-wide application object and creates shared resources on first use: one Volley
 * request queue, one private preferences store and a single editor for it. onCreate stores the
 * instance, so getInstance returns null until the application has been created. Requests pass
 * through addToRequestQueue with a tag, which lets cancelPendingRequests cancel those tagged with
 * a ServiceType name. applyRetryPolicy gives a JSON request one long attempt.
 */
package com.app.mfpay.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class AppController extends Application {

    private static final String TAG = AppController.class.getSimpleName();

    private static AppController instance;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    public static Boolean isEnabled = false;

    private RequestQueue requestQueue;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either falls back to "AppController". That
     * name is not a ServiceType name, so cancelPendingRequests leaves such requests running.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests() {
        // Checks the field rather than calling getRequestQueue, so cancelling never creates a
        // queue just to empty it.
        if (requestQueue != null) {
            // Cancels by exact tag: for example, a request tagged "UPDATE" is cancelled, while one
            // tagged "update" is not.
            for (String i : ServiceType.Companion.allNames()) {
                requestQueue.cancelAll(i);
            }
        }
    }

    public SharedPreferences getPreferences() {
        // The cache is static, so every caller shares one preferences object for "medpay_pref".
        if (prefs == null) {
            prefs = getSharedPreferences("medpay_pref", MODE_PRIVATE);
        }
        return prefs;
    }

    public SharedPreferences.Editor getPrefsEditor() {
        // One editor is shared by all callers, so changes from different callers pile up in it
        // until one of them commits or applies.
        if (prefsEditor == null) {
            prefsEditor = getPreferences().edit();
        }
        return prefsEditor;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built with the application context so the queue, which lives as long as the process,
            // holds no activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    // 90 second timeout, no retries
    public static void applyRetryPolicy(JsonRequest<JSONObject> req){
        // DefaultRetryPolicy takes milliseconds, so 90000 is 90 s; with 0 retries the backoff
        // multiplier never takes effect.
        req.setRetryPolicy(new DefaultRetryPolicy(90000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
