/*
 * Drives the add-fund path against a fresh AppServer. It logs in through the login screen, opens
 * MainActivity, taps the add-fund section and then the QR image in the sheet that appears, and
 * builds LoadWalletQR from the intent home started. It then checks the shop name, address and
 * account lines the screen fills from the server. It also checks that the QR image was fetched
 * exactly once and drawn, and that Share sends an ACTION_SEND whose stream is a .jpg under the
 * app's file provider authority.
 */
package com.app.mfpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mfpay.R;

import app.preference.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The fund request's bank QR, with the logged-in merchant, shared as an image. */
@RunWith(RobolectricTestRunner.class)
public class LoadWalletQRTest {

    /**
     * Each test gets its own server, and preferences are cleared after it starts, so no session
     * from an earlier test survives.
     */
    @Before
    public void startServer() throws Exception {
        StandinSession.start();
        PreferenceUtil.clearAll();
    }

    @After
    public void stopServer() {
        StandinSession.server.stop();
    }

    @Test
    public void showsMerchantAndQrAndSharesTheCard() throws Exception {
        StandinSession.loginAs("9876543210", "Demo@1234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandinSession.waitNet();
        home.findViewById(R.id.secAddFund).performClick();
        StandinSession.waitNet();
        // The latest dialog is the add-fund sheet opened by the click above, and its QR image is
        // what starts LoadWalletQR.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgQR).performClick();
        // getNextStartedActivity removes the intent it returns, so it is read once here and reused
        // to build the screen with the same extras.
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadWalletQR.class.getName(), start.getComponent().getClassName());
        LoadWalletQR screen = Robolectric.buildActivity(LoadWalletQR.class, start).setup().get();
        StandinSession.waitNet();
        assertEquals("Demo Store", ((TextView) screen.findViewById(R.id.tvShop)).getText().toString());
        assertEquals("12 Market Road, Pune, Maharashtra, 411001", ((TextView) screen.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("Account: 30001234567\nIfsc: SBIN0000300\nBranch: Pune Main", ((TextView) screen.findViewById(R.id.tvAccountDetails)).getText().toString());
        // The first bank's QR, from the stand-in's own address.
        assertEquals(1, StandinSession.server.requests("GET media/qr/sbi.png"));
        assertNotNull(((ImageView) screen.findViewById(R.id.imgQRCode)).getDrawable());

        screen.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.mfpay.files", image.getAuthority());
        assertTrue(image.getPath().endsWith(".jpg"));
    }
}
