/*
 * Drives the wallet area of MainActivity's home tab against the server StandinSession starts once
 * for the class: the balances, moving commission to the main wallet, adding a bank account for
 * settlement, and a fund request. The ActivityController is kept so a test can pause and resume
 * home, which makes it fetch the balances again. Most checks read a toast or result remark after
 * waitNet, and the fund request is verified by asking the server's report endpoint directly.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.preference.PreferenceUtil;
import com.app.mfpay.R;
import com.app.mfpay.model.UserBank;
import com.app.mfpay.ui.MainActivity;
import com.app.mfpay.ui.StandinSession;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home tab balances, commission settlement and add bank, fund request. */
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

    /**
     * Kept alongside home so tests can drive lifecycle steps after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void openHome() throws Exception {
        StandinSession.login();
        PreferenceUtil.putString("user_logged_in", "YES");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        StandinSession.waitNet();
    }

    private double shown(int id) {
        // Amounts are shown as "₹ " followed by the number; stripping that prefix leaves text
        // parseDouble accepts, and any other format throws NumberFormatException.
        return Double.parseDouble(((TextView) home.findViewById(id)).getText().toString().replace("₹ ", ""));
    }

    /** The button takes one tap a second. */
    private static void tap(View button) {
        // idleFor moves the main looper's clock on a second, so each tap lands outside the
        // one-second guard and pending main-thread work runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }

    @Test
    public void homeShowsTheWalletBalances() {
        String main = ((TextView) home.findViewById(R.id.tvMainWallet)).getText().toString();
        // The main wallet always shows two decimal places.
        assertTrue(main, main.matches("₹ \\d+\\.\\d\\d"));
        assertTrue(((TextView) home.findViewById(R.id.tvTotalBal)).getText().toString().startsWith("₹ "));
    }

    @Test
    public void commissionSettlesToTheMainWallet() throws Exception {
        double main = shown(R.id.tvMainWallet), commission = shown(R.id.tvCommissionWallet);
        home.findViewById(R.id.secCommission).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // An empty amount is checked before the pin, so this tap gets the amount message.
        tap(sheet.findViewById(R.id.btnContinue));
        assertEquals("Please enter amount", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("10");
        ((EditText) sheet.findViewById(R.id.etPin)).setText("12");
        tap(sheet.findViewById(R.id.btnContinue));
        // A 2-digit pin is refused on the device before any request goes out.
        assertEquals("Please enter valid pin", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etPin)).setText("1234");
        tap(sheet.findViewById(R.id.btnContinue));
        StandinSession.waitNet();
        assertEquals("Rs 10.00 moved to main wallet", StandinSession.remark());
        // Home shows the balances again when it comes back to the front.
        controller.pause().resume();
        StandinSession.waitNet();
        // The settled 10 raises the main balance and lowers the commission balance by the same
        // amount; 0.001 allows for double rounding.
        assertEquals(main + 10, shown(R.id.tvMainWallet), 0.001);
        assertEquals(commission - 10, shown(R.id.tvCommissionWallet), 0.001);
    }

    @Test
    public void addedBankIsOfferedForSettlement() throws Exception {
        home.findViewById(R.id.secCommission).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing bank settlement loads the user's saved accounts for the spinner.
        sheet.findViewById(R.id.rbBank).performClick();
        StandinSession.waitNet();
        sheet.findViewById(R.id.imgAddBank).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etName)).setText("Demo Retailer");
        ((EditText) add.findViewById(R.id.etBankName)).setText("Canara Bank");
        tap(add.findViewById(R.id.btnContinue));
        // Name and bank name alone are not enough: the account number is checked next.
        assertEquals("Please enter account number", StandinSession.toastText());
        ((EditText) add.findViewById(R.id.etAccountNumber)).setText("123456789012");
        ((EditText) add.findViewById(R.id.etIfsc)).setText("CNRB0001234");
        tap(add.findViewById(R.id.btnContinue));
        StandinSession.waitNet();
        assertEquals("Bank account added", StandinSession.toastText());
        // The settlement sheet opens again and lists the new account.
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rbBank).performClick();
        StandinSession.waitNet();
        Spinner banks = sheet.findViewById(R.id.etBank);
        // The new account is the last spinner entry, after the accounts loaded before it.
        assertEquals("Canara Bank", ((UserBank) banks.getAdapter().getItem(banks.getAdapter().getCount() - 1)).getBankName());
    }

    @Test
    public void fundRequestIsRecorded() throws Exception {
        home.findViewById(R.id.secAddFund).performClick();
        StandinSession.waitNet();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Without a reference number the form is refused before any request.
        sheet.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter ref no", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etRefNo)).setText("UTR998877");
        ((EditText) sheet.findViewById(R.id.etPayDate)).setText("12/12/2026");
        ((EditText) sheet.findViewById(R.id.etRemark)).setText("Cash deposit");
        ((EditText) sheet.findViewById(R.id.etAmount)).setText("2500");
        sheet.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        String result = StandinSession.remark();
        assertTrue(result, result.startsWith("Fund request submitted"));
        // The report is fetched with the logged-in session, bypassing the UI, to see what the
        // server stored.
        JSONArray report = StandinSession.post("api/android/user/reports", new JSONObject().put("type", "loadWalletRequest"))
                .getJSONObject("data").getJSONArray("txnData");
        // The newest request is the last row of txnData.
        JSONObject row = report.getJSONObject(report.length() - 1);
        assertEquals("UTR998877", row.getString("refNo"));
        // The amount typed as 2500 comes back with two decimals, and the day/month/year date comes
        // back as year-month-day.
        assertEquals("2500.00", row.getString("amount"));
        assertEquals("2026-12-12", row.getString("payDate"));
    }
}
