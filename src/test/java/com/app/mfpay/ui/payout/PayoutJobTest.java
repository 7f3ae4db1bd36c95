/*
 * Tests ActivityBenList payouts. Before each test, a never-used remitter mobile is registered
 * directly through the payout endpoint with the OTP the server recorded, and the wallet balances
 * are cached in preferences where the send sheet reads them. addBeneficiaryAndTapIt fills the
 * beneficiary form, picks a bank through BankList, verifies the account holder's name, adds the
 * beneficiary and opens its send sheet. send then types an amount and a pin and taps send. The
 * tests check a paid transfer against the AEPS wallet and the payout report, the remitter's limit,
 * and the send sheet's validation.
 */
package com.app.mfpay.ui.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preference.PreferenceUtil;
import com.app.mfpay.R;
import com.app.mfpay.ui.StandinSession;
import com.app.mfpay.ui.bank.BankList;
import com.app.mfpay.ui.reciept.TransactionReceipt;
import com.app.mfpay.ui.report.PayoutTxnReport;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Verify and add a beneficiary (bank from BankList), then transfer to it. */
@RunWith(RobolectricTestRunner.class)
public class PayoutJobTest {
    /**
     * This is static so it survives the new instance JUnit makes for each test. Each increment
     * gives a mobile the class-wide server has not seen: 9000000001 first, then 9000000002.
     */
    private static int remitters;

    @BeforeClass
    public static void startServer() throws Exception {
        StandinSession.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinSession.server.stop();
    }

    private String mobile;

    @Before
    public void registeredRemitter() throws Exception {
        // Every media source reports a 200 ms duration with no preparation delay, so sounds the
        // app plays can start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        StandinSession.login();
        mobile = "900000000" + (++remitters);
        String path = "api/android/user/payout/transaction";
        // fetchbeneficiary comes first. Registration is then sent with the OTP the server holds
        // for that mobile after the fetch.
        StandinSession.post(path, new JSONObject().put("type", "fetchbeneficiary").put("mobile", mobile));
        StandinSession.post(path, new JSONObject().put("type", "registration").put("mobile", mobile)
                .put("fName", "Ravi").put("lName", "Kumar").put("otp", StandinSession.server.lastOtp(mobile)));
        // The home screen caches the balances the send sheet shows.
        JSONObject balances = StandinSession.post("api/android/user/walletbalance", new JSONObject());
        // Only the "data" object is cached, as a JSON string under wallet_balance.
        PreferenceUtil.putString("wallet_balance", balances.getJSONObject("data").toString());
    }

    private Dialog addBeneficiaryAndTapIt(Activity a) throws Exception {
        ((EditText) a.findViewById(R.id.etMobile)).setText("9111111111");
        ((EditText) a.findViewById(R.id.etFName)).setText("Anil");
        ((EditText) a.findViewById(R.id.etLName)).setText("Shah");
        ((EditText) a.findViewById(R.id.etIfscCode)).setText("SBIN0001234");
        ((EditText) a.findViewById(R.id.etAccountNumber)).setText("12345678901");
        a.findViewById(R.id.etBank).performClick();
        // Tapping the bank field starts BankList for a result. Robolectric does not run that round
        // trip itself, so the test builds BankList from the same intent, taps its first bank and
        // passes the result code and intent back through receiveResult.
        Intent pick = shadowOf(a).getNextStartedActivity();
        Activity banks = Robolectric.buildActivity(BankList.class, pick).setup().get();
        StandinSession.waitNet();
        StandinSession.clickRow((RecyclerView) banks.findViewById(R.id.bankRecycler), 0);
        shadowOf(a).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertFalse(((EditText) a.findViewById(R.id.etBank)).getText().toString().isEmpty());
        // The first continue verifies the account and fills tvRealName. The second adds the
        // beneficiary, whose row 0 is then tapped to open the send sheet.
        a.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        assertFalse(((TextView) a.findViewById(R.id.tvRealName)).getText().toString().isEmpty());
        a.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        StandinSession.clickRow((RecyclerView) a.findViewById(R.id.rvBenList), 0);
        return ShadowDialog.getLatestDialog();
    }

    private static void send(Dialog sheet, String amount, String pin) {
        ((EditText) sheet.findViewById(R.id.etAmount)).setText(amount);
        ((EditText) sheet.findViewById(R.id.etPin)).setText(pin);
        sheet.findViewById(R.id.send_now).performClick();
    }

    @Test
    public void beneficiaryIsAddedAndPaid() throws Exception {
        Activity a = Robolectric.buildActivity(ActivityBenList.class, new Intent().putExtra("mobile", mobile)).setup().get();
        Dialog sheet = addBeneficiaryAndTapIt(a);
        // The sheet shows the AEPS wallet; the transfer and its charge are taken from that wallet.
        String shown = ((TextView) sheet.findViewById(R.id.tvWalletBalance)).getText().toString();
        // The label reads "Wallet Balance ₹" followed by the number. Stripping that prefix leaves
        // something like "5000.0" for parseDouble.
        double before = Double.parseDouble(shown.replace("Wallet Balance ₹", ""));
        assertEquals(StandinSession.balance("aepsBalance"), before, 0.001);
        double main = StandinSession.mainBalance();
        send(sheet, "100", "1234");
        StandinSession.waitNet();
        Intent receipt = shadowOf(a).getNextStartedActivity();
        assertEquals(TransactionReceipt.class.getName(), receipt.getComponent().getClassName());
        assertEquals("100", receipt.getStringExtra("amount"));
        // Its Check Status finds the transfer by the rrn it was handed as the transaction id.
        Activity receiptScreen = Robolectric.buildActivity(TransactionReceipt.class, receipt).setup().get();
        // On a transfer it can find, the status check hides its button.
        receiptScreen.findViewById(R.id.btnCheckStatus).performClick();
        StandinSession.waitNet();
        assertEquals(View.GONE, receiptScreen.findViewById(R.id.btnCheckStatus).getVisibility());
        View row = StandinSession.newestReportRow(PayoutTxnReport.class, "payoutStatement");
        assertEquals(receipt.getStringExtra("txnId"), ((TextView) row.findViewById(R.id.tvRRN)).getText().toString());
        // All but digits and dots are removed from the charge text, so "₹ 5.00" becomes 5.00.
        double charge = Double.parseDouble(((TextView) row.findViewById(R.id.tvCharge)).getText().toString().replaceAll("[^0-9.]", ""));
        // The AEPS wallet falls by amount plus charge: 5000 before with a charge of 5 leaves 4895.
        // The main wallet must not move.
        assertEquals(before - 100 - charge, StandinSession.balance("aepsBalance"), 0.001);
        assertEquals(main, StandinSession.mainBalance(), 0.001);
    }

    @Test
    public void transfersCountAgainstTheRemittersLimit() throws Exception {
        Activity a = Robolectric.buildActivity(ActivityBenList.class, new Intent().putExtra("mobile", mobile)).setup().get();
        send(addBeneficiaryAndTapIt(a), "100", "1234");
        StandinSession.waitNet();
        assertEquals(TransactionReceipt.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The remitter's limit of 25000 has 24900 left: one rupee more is refused, and nothing is sent.
        Activity again = Robolectric.buildActivity(ActivityBenList.class, new Intent().putExtra("mobile", mobile)).setup().get();
        TabLayout tabs = again.findViewById(R.id.tab);
        // Selecting the second tab loads the saved beneficiaries, so the one added above is row 0
        // without being added again.
        tabs.selectTab(tabs.getTabAt(1));
        StandinSession.waitNet();
        StandinSession.clickRow((RecyclerView) again.findViewById(R.id.rvBenList), 0);
        double before = StandinSession.balance("aepsBalance");
        send(ShadowDialog.getLatestDialog(), "24901", "1234");
        StandinSession.waitNet();
        // 25000 minus the 100 already sent leaves 24900, so 24901 is one rupee over.
        assertEquals("Amount exceeds the remitter's remaining limit of Rs 24900.00", StandinSession.remark());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(before, StandinSession.balance("aepsBalance"), 0.001);
    }

    @Test
    public void sendSheetChecksPinAndAmount() throws Exception {
        Activity a = Robolectric.buildActivity(ActivityBenList.class, new Intent().putExtra("mobile", mobile)).setup().get();
        Dialog sheet = addBeneficiaryAndTapIt(a);
        // A 2-digit pin fails before the amount is looked at. "0" and a lone "." both give the
        // same amount message.
        send(sheet, "100", "12");
        assertEquals("Please enter valid pin to proceed", StandinSession.toastText());
        send(sheet, "0", "1234");
        assertEquals("Amount should be greater than 1", StandinSession.toastText());
        send(sheet, ".", "1234");
        assertEquals("Amount should be greater than 1", StandinSession.toastText());
    }
}
