package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.preference.PreferenceUtil;
import com.app.mfpay.R;
import com.app.mfpay.ui.MainActivity;
import com.app.mfpay.ui.StandinSession;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home tab balances (J6), commission settlement (J14), fund request (J13) and the profile TPIN checks (J12). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinSession.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinSession.server.stop();
    }

    private MainActivity home;

    @Before
    public void openHome() throws Exception {
        StandinSession.login();
        PreferenceUtil.putString("user_logged_in", "YES");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandinSession.waitNet();
    }

    @Test
    public void homeShowsTheWalletBalances() {
        String main = ((TextView) home.findViewById(R.id.tvMainWallet)).getText().toString();
        assertTrue(main, main.matches("₹ \\d+\\.\\d\\d"));
        assertTrue(((TextView) home.findViewById(R.id.tvTotalBal)).getText().toString().startsWith("₹ "));
    }

    @Test
    public void commissionSettlementChecksAmountAndPin() {
        home.findViewById(R.id.secCommission).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter amount", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("10");
        ((EditText) sheet.findViewById(R.id.etPin)).setText("12");
        // The button takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter valid pin", StandinSession.toastText());
    }

    @Test
    public void fundRequestAsksForTheRefNo() throws Exception {
        home.findViewById(R.id.secAddFund).performClick();
        StandinSession.waitNet();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter ref no", StandinSession.toastText());
    }

    @Test
    public void tpinResetChecksThePins() throws Exception {
        home.selectTab(R.id.more, 0, false);
        StandinSession.waitNet();
        home.findViewById(R.id.secPin).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etPin)).setText("12");
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter 4 digit tpin", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etPin)).setText("1234");
        ((EditText) sheet.findViewById(R.id.etPinConfirm)).setText("1235");
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Pin and Confirm Pin should be same", StandinSession.toastText());
    }
}
