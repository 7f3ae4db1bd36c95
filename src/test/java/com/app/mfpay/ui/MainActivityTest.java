/*
 * Checks MainActivity's bottom navigation and its back handling, each test on a fresh AppServer
 * with a stored session. After every tab click, shown() waits for network answers and reports the
 * class of the fragment now in R.id.container. Back from a non-home tab returns to
 * ServicesFragment2, and back on that tab raises an exit dialog whose positive button finishes the
 * activity. A second test stores an app token the server refuses and follows the result sheet's
 * close button to ActivityLogin.
 */
package com.app.mfpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.mfpay.R;
import com.app.mfpay.ui.auth.ActivityLogin;

import app.preference.PreferenceUtil;
import app.services.AffiliateFragment;
import app.services.AffiliateHomeFragment;
import app.services.ProfileFragment;
import app.services.ServicesFragment;
import app.services.ServicesFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The five tabs of the bottom navigation; back returns home, then asks to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startServer() throws Exception {
        StandinSession.start();
        PreferenceUtil.clearAll();
    }

    @After
    public void stopServer() {
        StandinSession.server.stop();
    }

    /**
     * Waits first so the fragment transaction and its requests settle. findFragmentById returns
     * null when the container is empty, and getClass would then throw.
     */
    private static Class<?> shown(MainActivity home) throws InterruptedException {
        StandinSession.waitNet();
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    @Test
    public void tabsThenBackHomeThenExit() throws Exception {
        StandinSession.login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ServicesFragment2.class, shown(home));
        home.findViewById(R.id.customer).performClick();
        assertEquals(AffiliateFragment.class, shown(home));
        home.findViewById(R.id.service).performClick();
        assertEquals(ServicesFragment.class, shown(home));
        home.findViewById(R.id.more).performClick();
        assertEquals(ProfileFragment.class, shown(home));
        home.findViewById(R.id.fabButton).performClick();
        assertEquals(AffiliateHomeFragment.class, shown(home));

        // The first back leaves the AffiliateHomeFragment tab for the home tab without finishing;
        // only the second, from home, asks to exit.
        home.onBackPressed();
        assertEquals(ServicesFragment2.class, shown(home));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Really want to exit form app?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's click reaches its listener through a message posted to the main
        // looper, so the looper is idled before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        StandinSession.login();
        // Overwrites the token login() stored, so the home screen's first request carries a token
        // the server refuses.
        PreferenceUtil.putString("app_token", "expired");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandinSession.waitNet();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Session expired, please login again", ((TextView) sheet.findViewById(R.id.tvRemark)).getText().toString());
        sheet.findViewById(R.id.close).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Closing the sheet clears the stored token as well as opening login.
        assertEquals("", PreferenceUtil.getToken());
    }
}
