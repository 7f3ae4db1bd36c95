/*
 * Drives ActivityLogin against a fresh AppServer per test, sending the form through
 * StandinSession.loginScreen and reading the started intent. The password-only user goes straight
 * to MainActivity and stores user_logged_in as YES. The second user gets an OTP sheet that refuses
 * a short code on the screen itself and accepts the server's last OTP. A wrong password shows the
 * server's message. Forgot password checks the terms box and the mobile before opening its sheet,
 * sends an OTP, refuses a weak password and then lets the new password log in.
 */
package com.app.mfpay.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.mfpay.R;
import com.app.mfpay.ui.MainActivity;
import com.app.mfpay.ui.StandinSession;

import app.preference.PreferenceUtil;
import in.aabhasjindal.otptextview.OtpTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Log in with mobile + password (and the OTP second step); forgot password. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {

    // A server of its own for each test: the forgot-password test changes the password.
    @Before
    public void startServer() throws Exception {
        // Cleared after the server starts, so each test begins with no stored session.
        StandinSession.start();
        PreferenceUtil.clearAll();
    }

    @After
    public void stopServer() {
        StandinSession.server.stop();
    }

    /**
     * Null when the screen started nothing, as when the OTP sheet or a result sheet is shown; this
     * read consumes the intent.
     */
    private static String nextScreen(ActivityLogin screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void passwordLoginOpensHome() throws Exception {
        ActivityLogin screen = StandinSession.loginScreen("9876543210", "Demo@1234");
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
        assertEquals("YES", PreferenceUtil.getString("user_logged_in"));
    }

    @Test
    public void otpStepAsksSixDigitsThenOpensHome() throws Exception {
        ActivityLogin screen = StandinSession.loginScreen("9876500001", "Second@1234");
        assertNull(nextScreen(screen));
        Dialog sheet = ShadowDialog.getLatestDialog();
        OtpTextView otp = sheet.findViewById(R.id.otpView);
        // Three digits are refused on the screen itself with a toast, before any request, so no
        // wait follows.
        otp.setOTP("123");
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Enter 6 digit otp", StandinSession.toastText());
        otp.setOTP(StandinSession.server.lastOtp("9876500001"));
        sheet.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        ActivityLogin screen = StandinSession.loginScreen("9876543210", "Wrong@1234");
        // A failed login starts nothing and shows the server's message on the result sheet.
        assertNull(nextScreen(screen));
        assertEquals("Invalid mobile number or password", StandinSession.remark());
    }

    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) screen.findViewById(R.id.etMobile)).setText("9876543210");
        // The terms box is checked before the mobile, so this first try fails on terms even with a
        // valid number.
        screen.findViewById(R.id.tvForgot).performClick();
        assertEquals("Please accept Terms and conditions", StandinSession.toastText());
        ((CheckBox) screen.findViewById(R.id.check)).setChecked(true);
        ((EditText) screen.findViewById(R.id.etMobile)).setText("98765");
        // Five digits fail the mobile check and give the username message.
        screen.findViewById(R.id.tvForgot).performClick();
        assertEquals("Please enter valid username", StandinSession.toastText());
        ((EditText) screen.findViewById(R.id.etMobile)).setText("9876543210");
        screen.findViewById(R.id.tvForgot).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvSendOtp).performClick();
        StandinSession.waitNet();
        assertEquals("OTP sent to your mobile number", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etPin)).setText("short");
        // With the OTP box still empty, the weak password is what gets reported.
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter strong password", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etPin)).setText("Fresh@1234");
        ((OtpTextView) sheet.findViewById(R.id.otpView)).setOTP(StandinSession.server.lastOtp("9876543210"));
        sheet.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        assertEquals("Password changed successfully", StandinSession.toastText());
        // A fresh login with the new password shows the change took effect on this test's server.
        assertEquals(MainActivity.class.getName(), nextScreen(StandinSession.loginScreen("9876543210", "Fresh@1234")));
    }
}
