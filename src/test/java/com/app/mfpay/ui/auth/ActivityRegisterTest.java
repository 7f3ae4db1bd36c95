/*
 * Drives the retailer registration screen with Robolectric against the server that StandinSession
 * starts. Before each test, stored preferences are wiped so no earlier session reaches the
 * screens. fill builds ActivityRegister and types a complete form. The single test walks through
 * local validation, a successful registration, a login as the new user whose details then appear
 * on two screens, and a second registration with the same mobile, which is refused.
 */
package com.app.mfpay.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.mfpay.R;
import com.app.mfpay.ui.LoadWalletQR;
import com.app.mfpay.ui.MainActivity;
import com.app.mfpay.ui.StandinSession;

import app.preference.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register as a retailer, then log in as the new user. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRegisterTest {

    @Before
    public void startServer() throws Exception {
        StandinSession.start();
        // Wiping every stored preference keeps a session or cached value from another test away
        // from ActivityRegister and, later, MainActivity.
        PreferenceUtil.clearAll();
    }

    @After
    public void stopServer() {
        StandinSession.server.stop();
    }

    private ActivityRegister fill(String mobile) {
        ActivityRegister screen = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        // ids and values are parallel arrays, so ids[i] receives values[i]. Both must keep the
        // same length and order; the mobile comes first so callers can vary it.
        int[] ids = {R.id.etMobile, R.id.etName, R.id.etEmail, R.id.etAadhar, R.id.etPan, R.id.etShopName,
                R.id.etState, R.id.etCity, R.id.etAddress, R.id.etPincode};
        String[] values = {mobile, "Asha Rao", "asha@example.com", "123412341234", "ABCDE1234F", "Asha Store",
                "Kerala", "Kochi", "MG Road", "682001"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(values[i]);
        }
        return screen;
    }

    private static String sheetText() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        return ((TextView) sheet.findViewById(R.id.tvRemark)).getText().toString();
    }

    @Test
    public void registersOnceThenRefusesTheSameMobile() throws Exception {
        // The first click has every field filled but the terms box unchecked. The terms toast
        // therefore shows that this check runs before the field checks reached below.
        ActivityRegister screen = fill("9811122233");
        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please accept Terms and conditions", StandinSession.toastText());
        ((CheckBox) screen.findViewById(R.id.check)).setChecked(true);
        // An empty city or pincode is refused before any request.
        ((EditText) screen.findViewById(R.id.etCity)).setText("");
        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter City", StandinSession.toastText());
        ((EditText) screen.findViewById(R.id.etCity)).setText("Kochi");
        ((EditText) screen.findViewById(R.id.etPincode)).setText("");
        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter Pincode", StandinSession.toastText());
        // After three refused clicks the server has logged no registration POST, so every refusal
        // happened on the device.
        assertEquals(0, StandinSession.server.requests("POST api/android/user/registration"));
        ((EditText) screen.findViewById(R.id.etPincode)).setText("682001");
        screen.findViewById(R.id.btnContinue).performClick();
        // waitNet lets the request finish and its answer reach the screen before the result
        // sheet's remark is read.
        StandinSession.waitNet();
        assertEquals("Registration successful, your password has been sent to your mobile", sheetText());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing the success sheet is what finishes the registration screen.
        assertTrue(screen.isFinishing());
        // The password and TPIN are made without an OTP: none is left that a TPIN reset would take.
        assertNull(StandinSession.server.lastOtp("9811122233"));

        // The new user logs in with the password the log shows and sees their own details.
        String password = StandinSession.server.lastLog("PASSWORD 9811122233").split(" ")[2];
        // The password is the third space-separated word of the server's last log line for this
        // mobile. For a line "PASSWORD 9811122233 xyz" it is "xyz", which loginAs then uses.
        StandinSession.loginAs("9811122233", password);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandinSession.waitNet();
        assertEquals("MG Road", ((TextView) home.findViewById(R.id.tvSAddress)).getText().toString());
        LoadWalletQR qr = Robolectric.buildActivity(LoadWalletQR.class).setup().get();
        assertEquals("Asha Store", ((TextView) qr.findViewById(R.id.tvShop)).getText().toString());
        // LoadWalletQR joins address, city, state and pincode with ", ", all taken from what was
        // typed at registration.
        assertEquals("MG Road, Kochi, Kerala, 682001", ((TextView) qr.findViewById(R.id.tvAddress)).getText().toString());

        // A fresh screen with the same mobile and the terms accepted passes local checks, so the
        // refusal on the sheet comes back from the server.
        ActivityRegister again = fill("9811122233");
        ((CheckBox) again.findViewById(R.id.check)).setChecked(true);
        again.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        assertEquals("Mobile number is already registered", sheetText());
    }
}
