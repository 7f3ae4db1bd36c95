/*
 * Drives ActivityOTPVerify on a fresh AppServer, after a direct password post that makes the
 * server issue a login OTP for the second user. The screen reads the mobile from preferences and
 * runs a countdown that keeps running through a pause and resume. On a wrong OTP it stays open
 * with the server's message. On the right OTP it finishes and stores a session the server accepts.
 */
package com.app.mfpay.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.app.mfpay.R;
import com.app.mfpay.ui.StandinSession;

import app.preference.PreferenceUtil;
import in.aabhasjindal.otptextview.OtpTextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The OTP login screen counts down, refuses a wrong OTP and logs in with the right one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityOTPVerifyTest {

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
    public void countsDownAndLogsInWithTheOtp() throws Exception {
        // The mobile must be stored before the activity is built.
        PreferenceUtil.putString("user_mobile", "9876500001");
        // The password step of this user sends the login OTP.
        StandinSession.post("api/android/user/login", new JSONObject().put("mobile", "9876500001").put("password", "Second@1234"));
        ActivityController<ActivityOTPVerify> controller = Robolectric.buildActivity(ActivityOTPVerify.class).setup();
        ActivityOTPVerify screen = controller.get();
        // Three seconds of looper time after setup, the timer reads 00:2 followed by a digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((TextView) screen.findViewById(R.id.tvTimer)).getText().toString().startsWith("00:2"));
        // A pause without a stop leaves the running countdown as it is.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) screen.findViewById(R.id.tvTimer)).getText().toString().startsWith("00:2"));

        OtpTextView otp = screen.findViewById(R.id.otpView);
        otp.setOTP("000000");
        screen.findViewById(R.id.btnVerify).performClick();
        StandinSession.waitNet();
        // The wrong code reaches the server, whose message lands on the result sheet while the
        // screen stays open.
        assertEquals("Invalid OTP", StandinSession.remark());
        assertFalse(screen.isFinishing());

        otp.setOTP(StandinSession.server.lastOtp("9876500001"));
        screen.findViewById(R.id.btnVerify).performClick();
        StandinSession.waitNet();
        assertTrue(screen.isFinishing());
        // This path stores "true", while the password login stores "YES".
        assertEquals("true", PreferenceUtil.getString("user_logged_in"));
        // The session it stores (a token, no user id) is taken as that user's.
        assertEquals("SUCCESS", StandinSession.post("api/android/user/walletbalance", new JSONObject()).getString("status"));
    }
}
