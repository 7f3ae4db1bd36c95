/*
 * Checks SplashActivity's timed hand-off. The next screen is ActivityLogin when preferences hold
 * no session, and MainActivity when user_logged_in is YES.
 */
package com.app.mfpay.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.mfpay.ui.auth.ActivityLogin;

import app.preference.PreferenceUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher splash waits, then opens login (no session) or home (stored session). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void clearSession() {
        // AppController keeps its preferences in a static field across tests.
        PreferenceUtil.clearAll();
    }

    /**
     * Nothing has started after 1900 ms of looper time, and something has after 200 ms more, which
     * pins the splash delay between 1.9 and 2.1 seconds. getNextStartedActivity consumes the
     * intent it returns.
     */
    private String nextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutSessionOpensLogin() {
        assertEquals(ActivityLogin.class.getName(), nextScreen());
    }

    @Test
    public void withStoredSessionOpensHome() {
        // Only this flag is stored, with no token or user id, and it alone routes to home.
        PreferenceUtil.putString("user_logged_in", "YES");
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
