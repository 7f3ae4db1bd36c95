package com.app.mfpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.app.mfpay.R;

import app.preference.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13 (QR screen): the fund request QR shows the merchant and is shared as an image. */
@RunWith(RobolectricTestRunner.class)
public class LoadWalletQRTest {

    @Test
    public void showsMerchantAndSharesTheCard() throws Exception {
        StandinSession.forgetFileProviderRoots();
        PreferenceUtil.putString("shopname", "Demo Store");
        PreferenceUtil.putString("user_mobile", "9876543210");
        PreferenceUtil.putString("address", "MG Road");
        PreferenceUtil.putString("city", "Kochi");
        PreferenceUtil.putString("state", "Kerala");
        PreferenceUtil.putString("pincode", "682001");
        Intent start = new Intent().putExtra("accountDetails", "Account: 001122\nIfsc: SBIN0001");
        LoadWalletQR screen = Robolectric.buildActivity(LoadWalletQR.class, start).setup().get();
        StandinSession.waitNet();
        assertEquals("Demo Store", ((TextView) screen.findViewById(R.id.tvShop)).getText().toString());
        assertEquals("MG Road, Kochi, Kerala, 682001", ((TextView) screen.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("Account: 001122\nIfsc: SBIN0001", ((TextView) screen.findViewById(R.id.tvAccountDetails)).getText().toString());

        screen.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.mfpay.files", image.getAuthority());
        assertTrue(image.getPath().endsWith(".jpg"));
    }
}
