/*
 * Covers the More tab of MainActivity: changing the password, resetting the TPIN and logging out.
 * Before each test a StandinSession server is started, the user logs in and home is built with the
 * More tab selected; the server is stopped afterwards. Each test drives the dialogs through the
 * UI, then proves the change on the server by posting straight to its login, fund move or balance
 * endpoint.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import app.preference.PreferenceUtil;
import com.app.mfpay.R;
import com.app.mfpay.ui.MainActivity;
import com.app.mfpay.ui.StandinSession;
import com.app.mfpay.ui.auth.ActivityLogin;

import in.aabhasjindal.otptextview.OtpTextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The More tab: change password, reset TPIN, log out. Each test has a fresh server, as each changes the user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private MainActivity home;

    @Before
    public void openProfile() throws Exception {
        StandinSession.start();
        StandinSession.login();
        PreferenceUtil.putString("user_logged_in", "YES");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandinSession.waitNet();
        home.selectTab(R.id.more, 0, false);
        StandinSession.waitNet();
    }

    @After
    public void stopServer() {
        StandinSession.server.stop();
    }

    /**
     * Opens the change-password sheet, fills the old password and a matching new pair, submits and
     * waits for the reply; the outcome is read afterwards through remark().
     */
    private void changePassword(String oldPassword, String newPassword) throws Exception {
        home.findViewById(R.id.secPassword).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etOldPass)).setText(oldPassword);
        ((EditText) sheet.findViewById(R.id.etNewPassword)).setText(newPassword);
        ((EditText) sheet.findViewById(R.id.etConfirmPassword)).setText(newPassword);
        sheet.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        changePassword("Wrong@1111", "Fresh@5678");
        // A wrong old password comes back from the server as a result remark.
        assertEquals("Old password is incorrect", StandinSession.remark());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Closing that remark leaves the session in place, so the token is still stored.
        assertNotEquals("", PreferenceUtil.getToken());
        changePassword("Demo@1234", "Fresh@5678");
        assertEquals("Password changed successfully\nPlease login again in the app", StandinSession.remark());
        // Closing the success remark ends the session and opens ActivityLogin.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logging in directly with the new password shows the server stored it.
        JSONObject login = StandinSession.post("api/android/user/login", new JSONObject().put("mobile", "9876543210").put("password", "Fresh@5678"));
        assertEquals("SUCCESS", login.getString("status"));
    }

    @Test
    public void resetTpinChecksThePinsAndTheNewOnePays() throws Exception {
        home.findViewById(R.id.secPin).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etPin)).setText("12");
        sheet.findViewById(R.id.btnContinue).performClick();
        // A 2-digit pin is refused on the device before the confirmation is even compared.
        assertEquals("Please enter 4 digit tpin", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etPin)).setText("5678");
        ((EditText) sheet.findViewById(R.id.etPinConfirm)).setText("5679");
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Pin and Confirm Pin should be same", StandinSession.toastText());
        // No OTP has been sent for a TPIN reset: none is taken.
        ((EditText) sheet.findViewById(R.id.etPinConfirm)).setText("5678");
        ((OtpTextView) sheet.findViewById(R.id.otpView)).setOTP("000000");
        sheet.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        assertEquals("Invalid OTP", StandinSession.remark());
        // Closing the Invalid OTP remark leaves the reset sheet itself open for the next steps.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

        // Asking for an OTP makes the server record one for the logged-in mobile, which lastOtp
        // then reads.
        sheet.findViewById(R.id.tvSendOtp).performClick();
        StandinSession.waitNet();
        assertEquals("OTP sent to your mobile number", StandinSession.toastText());
        ((OtpTextView) sheet.findViewById(R.id.otpView)).setOTP(StandinSession.server.lastOtp("9876543210"));
        sheet.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        assertEquals("TPIN changed successfully", StandinSession.toastText());
        JSONObject pay = StandinSession.post("api/android/user/fund/moveFund", new JSONObject().put("type", "wallet").put("amount", "1").put("pin", "5678"));
        // Moving 1 with the new pin succeeds, so the server took the new TPIN.
        assertEquals("SUCCESS", pay.getString("status"));
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        // Token and user id are saved before logout clears them, so they can be replayed
        // afterwards.
        String token = PreferenceUtil.getToken(), userId = PreferenceUtil.getString("user_id");
        home.findViewById(R.id.secLogout).performClick();
        StandinSession.waitNet();
        assertEquals(ActivityLogin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferenceUtil.getToken());
        // The server has ended the session too.
        PreferenceUtil.putString("app_token", token);
        // With the old values back in preferences, the next request carries the old token.
        PreferenceUtil.putString("user_id", userId);
        // A non-SUCCESS status shows the old token no longer works.
        assertNotEquals("SUCCESS", StandinSession.post("api/android/user/walletbalance", new JSONObject()).getString("status"));
    }
}
