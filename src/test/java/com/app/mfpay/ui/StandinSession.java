/*
 * Shared helpers for the screen tests: one AppServer held in a static field, a session stored in
 * PreferenceUtil, and small Robolectric drivers for screens, lists, dialogs and touches. start()
 * must run before anything reads server, and each caller stops server itself. A session comes
 * either from login(), which posts straight to the server and writes the preferences, or from
 * loginAs(), which drives ActivityLogin and its OTP sheet. post() sends the stored token and user
 * id on every call, so direct calls such as balance reads act as the stored user.
 */
package com.app.mfpay.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.preference.PreferenceUtil;
import com.app.mfpay.R;
import com.app.mfpay.ui.auth.ActivityLogin;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import in.aabhasjindal.otptextview.OtpTextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;

/** Test support for the screens' tests: the server stand-in, a stored session and screen helpers. */
public final class StandinSession {
    /**
     * Replaced on each start() call; the test classes stop it in their after hooks.
     */
    public static AppServer server;

    /**
     * Order matters. The file provider cache is cleared before any screen runs, and the base URL
     * property is set only once the server is up, so it carries that server's URL.
     */
    public static void start() throws Exception {
        forgetFileProviderRoots();
        server = AppServer.start(0);
        // Code that reads payapp.base.url now talks to this server.
        System.setProperty("payapp.base.url", server.baseUrl());
    }

    /**
     * FileProvider keeps its roots in a static cache, while each Robolectric test has its own files
     * folder: forget the previous test's roots so shared files resolve in this one.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private field of FileProvider found by reflection. getDeclaredField throws
        // NoSuchFieldException if there is no field by that name, which fails the setup.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Stores the seeded user's session as a login leaves it (user id and app token). */
    public static void login() throws Exception {
        // Posts directly, without any screen. The reply's data object must carry id and apptoken,
        // or getString throws JSONException.
        JSONObject data = post("api/android/user/login", new JSONObject().put("mobile", "9876543210").put("password", "Demo@1234")).getJSONObject("data");
        PreferenceUtil.putString("user_id", data.getString("id"));
        PreferenceUtil.putString("app_token", data.getString("apptoken"));
        PreferenceUtil.putString("user_mobile", "9876543210");
    }

    /**
     * Logs in through the login screen, with the OTP the log shows when the server asks for one;
     * the app keeps the profile the server answers with.
     */
    public static void loginAs(String mobile, String password) throws Exception {
        ActivityLogin screen = loginScreen(mobile, password);
        // No started activity after the form means the server asked for an OTP instead of opening
        // home. When home was started, this call consumes that intent, so callers cannot read it
        // again.
        if (shadowOf(screen).getNextStartedActivity() == null) {
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((OtpTextView) sheet.findViewById(R.id.otpView)).setOTP(server.lastOtp(mobile));
            sheet.findViewById(R.id.btnContinue).performClick();
            waitNet();
        }
    }

    /** The login screen once its form (mobile, password) is sent and the server has answered. */
    public static ActivityLogin loginScreen(String mobile, String password) throws Exception {
        ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) screen.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.btnContinue).performClick();
        waitNet();
        return screen;
    }

    /**
     * Every call carries the stored apptoken and user_id as headers, so the server answers for the
     * session in preferences. getInputStream throws IOException for an error status, and the reply
     * must parse as a JSON object.
     */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("apptoken", PreferenceUtil.getToken());
        c.setRequestProperty("user_id", PreferenceUtil.getString("user_id"));
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The main wallet balance the stand-in holds for the stored session's user. */
    public static double mainBalance() throws Exception {
        return balance("mainWallet");
    }

    /** A wallet balance ("mainWallet", "aepsBalance", ...) the stand-in holds for the stored session's user. */
    public static double balance(String wallet) throws Exception {
        // getJSONObject and getDouble throw JSONException when the reply lacks data or that wallet
        // key.
        return post("api/android/user/walletbalance", new JSONObject()).getJSONObject("data").getDouble(wallet);
    }

    /** Opens a statement report screen once its rows have arrived. */
    public static Activity report(Class<? extends Activity> screen, String type) throws Exception {
        // The screen gets its kind from the type extra; the label is always Report.
        Activity list = Robolectric.buildActivity(screen, new Intent().putExtra("type", type).putExtra("label", "Report")).setup().get();
        waitNet();
        return list;
    }

    /** Opens a statement report screen and returns its newest row once the rows have arrived. */
    public static View newestReportRow(Class<? extends Activity> screen, String type) throws Exception {
        return row(report(screen, type).findViewById(R.id.rvList), 0);
    }

    /** The text of the result sheet shown last. */
    public static String remark() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvRemark)).getText().toString();
    }

    /** Lets the requests in flight answer and their results reach the main thread. */
    public static void waitNet() throws InterruptedException {
        // Thirty rounds of idling and then sleeping 50 ms give background requests about 1.5
        // seconds. The last idle delivers results posted during the final sleep. A request slower
        // than that is still pending when this returns.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and returns the row at that position. */
    public static View row(RecyclerView rv, int position) {
        // Plain integers used as measure specs carry the UNSPECIFIED mode with sizes 1080 and
        // 2000, and layout then gives the list a 1080 by 2000 frame. findViewByPosition returns
        // null for a row outside what was laid out, and the assertion reports that row's position.
        rv.measure(1080, 2000);
        rv.layout(0, 0, 1080, 2000);
        View row = rv.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, row);
        return row;
    }

    public static void clickRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
    }

    /**
     * Drags a finger down the screen of this refresh layout (pull to refresh) and lets the requests
     * answer. A drawn frame tells the spinner its animation ended, and the refresh starts there;
     * Robolectric runs the animation but never tells the view, so this does.
     */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        dragDown(swipe.getRootView());
        // onAnimationEnd is a protected View method, so it is reached by reflection. Only children
        // that still hold an animation get the call.
        java.lang.reflect.Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) {
                ended.invoke(swipe.getChildAt(i));
            }
        }
        waitNet();
    }

    /** Drags a finger down this window from its upper part, as a pull to refresh does. */
    public static void dragDown(View w) {
        // For a 1080 by 2000 window the finger goes down at (540, 500), moves 100 pixels every 20
        // ms to y 1500 by the tenth move, and lifts at y 1500 at 220 ms. A view with zero size
        // sends every event at the origin.
        long t = SystemClock.uptimeMillis();
        float x = w.getWidth() / 2f;
        float y = w.getHeight() / 4f;
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            w.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * w.getHeight() / 20f, 0));
        }
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + w.getHeight() / 2f, 0));
    }

    /** The text a view inside this one shows. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no toast was shown; otherwise it reads the message TextView inside the
     * toast's view.
     */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }
}
