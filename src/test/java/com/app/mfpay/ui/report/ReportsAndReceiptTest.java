/*
 * Tests the statement reports and TransactionReceipt against transactions posted straight to the
 * server StandinSession starts. The server is started and logged in before every test and stopped
 * after it, because the exact row counts assumed below require each test to see only its own
 * transactions. storeOneOfEachKind posts one transaction of each kind and returns the recharge,
 * bill and payout ids. The table-driven test opens each report and checks its rows, status colour,
 * receipt extras, status check and pull to refresh. Smaller tests cover an empty report, pulling
 * on one, an unknown status check, sharing, the sound and leaving the receipt.
 */
package com.app.mfpay.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.preference.PreferenceUtil;

import com.app.mfpay.R;
import com.app.mfpay.ui.MainActivity;
import com.app.mfpay.ui.StandinSession;
import com.app.mfpay.ui.reciept.TransactionReceipt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Statement reports and the receipt, against the transactions the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class ReportsAndReceiptTest {

    @Before
    public void login() throws Exception {
        StandinSession.start();
        StandinSession.login();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void stopServer() {
        StandinSession.server.stop();
    }

    /**
     * Passed unchanged as rdRequest to both AEPS calls below.
     */
    private static final String PID = "<PidData><Resp errCode=\"0\"/><Data type=\"X\">captured</Data></PidData>";

    /** One transaction of every kind through the stand-in; answers the ids the receipts carry. */
    private static String[] storeOneOfEachKind() throws Exception {
        String pin = "1234";
        // Each answer's "data" carries the id: txnid for recharge and bill payment, payid for
        // payout.
        String recharge = StandinSession.post("api/android/user/recharge/transaction", new JSONObject().put("operatorId", "1")
                .put("rechargeTypeId", "1").put("amount", "199").put("circleId", "1").put("mobileNo", "9123400000").put("pin", pin))
                .getJSONObject("data").getString("txnid");
        // The fetched bill supplies the billId, amount, number, due date and customer name that
        // payBill echoes back.
        JSONObject bill = StandinSession.post("api/android/user/billpayment", new JSONObject().put("type", "fetchBill")
                .put("mobileNo", "9123400001").put("providerId", "101")).getJSONObject("data");
        String billPay = StandinSession.post("api/android/user/billpayment", new JSONObject().put("type", "payBill")
                .put("billId", bill.getString("billId")).put("amount", bill.getString("amount")).put("pin", pin)
                .put("billNumber", bill.getString("billNumber")).put("dueDate", bill.getString("dueDate"))
                .put("customerName", bill.getString("customerName"))).getJSONObject("data").getString("txnid");
        String payoutPath = "api/android/user/payout/transaction";
        // A payout needs, in this order, a fetch, a registration with the recorded OTP, and an
        // added beneficiary before the transfer.
        StandinSession.post(payoutPath, new JSONObject().put("type", "fetchbeneficiary").put("mobile", "9123400002"));
        StandinSession.post(payoutPath, new JSONObject().put("type", "registration").put("mobile", "9123400002")
                .put("fName", "Ravi").put("lName", "Kumar").put("otp", StandinSession.server.lastOtp("9123400002")));
        StandinSession.post(payoutPath, new JSONObject().put("type", "addbeneficiary").put("mobile", "9123400002")
                .put("beneAccountNo", "12345678901").put("beneIfsc", "SBIN0001234").put("beneFName", "Anil").put("beneLName", "Shah"));
        String payout = StandinSession.post(payoutPath, new JSONObject().put("type", "transfer").put("mobile", "9123400002")
                .put("beneAccount", "12345678901").put("beneIfsc", "SBIN0001234").put("beneName", "Anil Shah")
                .put("amount", "700").put("pin", pin)).getJSONObject("data").getString("payid");
        // The refNo UTR555 is what the Fund Request row's receipt later carries as its txnId.
        StandinSession.post("api/android/user/fund/loadWallet", new JSONObject().put("fundBankId", "1").put("payMode", "1")
                .put("amount", "1500").put("refNo", "UTR555").put("remarks", "Deposit").put("payDate", "2026-12-14"));
        StandinSession.post("api/android/user/fund/moveFund", new JSONObject().put("type", "wallet").put("amount", "50").put("pin", pin));
        // The merchant login id is "WBM" followed by the stored user_id. The 2fa call precedes the
        // AEPS transaction that uses the same id.
        String merchant = "WBM" + PreferenceUtil.getString("user_id");
        StandinSession.post("sdk/v1/aeps/2fa", new JSONObject().put("merchantLoginId", merchant).put("rdRequest", PID).put("aadhaar", "234567890124"));
        StandinSession.post("sdk/v1/aeps/txn", new JSONObject().put("merchantLoginId", merchant).put("rdRequest", PID).put("txnType", "CW")
                .put("clientRefId", "AEREF1").put("bankiin", "607094").put("aadhaar", "999988887777").put("mobile", "9123400003").put("amount", "500"));
        // Reports a completed mATM cash withdrawal with clientRefId MAREF1, which the mATM receipt
        // carries.
        StandinSession.post("api/android/user/matm/transaction/update", new JSONObject().put("status", "10000").put("txnStatus", "true")
                .put("clientRefId", "MAREF1").put("transType", "CW").put("txnAmount", "300").put("bankname", "HDFC Bank").put("cardno", "XXXX1234")
                .put("rrnno", "RRN77").put("bankamount", "9000").put("message", "Cash withdrawal successful"));
        return new String[] {recharge, billPay, payout};
    }

    @Test
    public void eachReportListsItsTransactionsRefreshesAndOpensTheirReceipts() throws Exception {
        String[] ids = storeOneOfEachKind();
        String me = "9876543210";
        int green = R.drawable.bg_green_radius_semi_border;
        // screen, type, rows, first row's number column, its status colour, receipt label, receipt txn id (null: a wallet ledger id)
        Object[][] reports = {
                {AepsTxnReport.class, "aepsStatement", 1, "9123400003", green, "Cash Withdrawal", "AEREF1"},
                {AepsWalletTxnReport.class, "aepsWalletStatement", 2, "9123400003", green, "Cash Withdrawal", "AEREF1"},
                {RechargeTxnReport.class, "rechargeStatement", 1, "9123400000", green, "Recharge", ids[0]},
                {BBPSTxnReport.class, "billPayStatement", 1, "9123400001", green, "BBPS", ids[1]},
                {MatmTxnReport.class, "matmStatement", 1, me, green, "Cash Withdrawal", "MAREF1"},
                {PayoutTxnReport.class, "payoutStatement", 1, "9123400002", green, "Payout", ids[2]},
                {MainWalletTxnReport.class, "mainWalletStatement", 3, me, green, "Main Wallet", null},
                {MainWalletTxnReport.class, "commissionWalletStatement", 1, me, green, "Commission Wallet", null},
                {LoadWalletFundReport.class, "loadWalletRequest", 1, "State Bank of India", R.drawable.bg_orange_radius_semi_border, "Fund Request", "UTR555"},
        };
        for (Object[] r : reports) {
            String type = (String) r[1];
            @SuppressWarnings("unchecked")
            Activity list = StandinSession.report((Class<? extends Activity>) r[0], type);
            RecyclerView rows = list.findViewById(R.id.rvList);
            assertEquals(type, r[2], rows.getAdapter().getItemCount());
            // Each of these reports has rows, so its empty view must be hidden.
            assertEquals(type, View.GONE, list.findViewById(R.id.tvNoData).getVisibility());
            View row = StandinSession.row(rows, 0);
            // The row is clicked first; the receipt intent it starts is collected from the list
            // further down.
            row.performClick();
            assertEquals(type, r[3], ((TextView) row.findViewById(R.id.tvMobile)).getText().toString());
            // The status badge is matched by the drawable resource it was created from, orange for
            // the fund request and green otherwise.
            assertEquals(type, r[4], shadowOf(row.findViewById(R.id.tvStatus).getBackground()).getCreatedFromResId());

            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(type, TransactionReceipt.class.getName(), open.getComponent().getClassName());
            assertEquals(type, r[5], open.getStringExtra("txnTypeLabel"));
            // Wallet ledger rows have null here, so their txnId goes unchecked.
            if (r[6] != null) {
                assertEquals(type, r[6], open.getStringExtra("txnId"));
            }
            // Where the receipt offers a status check, the stand-in answers it from the stored transaction.
            View check = Robolectric.buildActivity(TransactionReceipt.class, open).setup().get().findViewById(R.id.btnCheckStatus);
            // Only an enabled button is pressed, and a found transaction hides it.
            if (check.isEnabled()) {
                check.performClick();
                StandinSession.waitNet();
                assertEquals(type, View.GONE, check.getVisibility());
            }

            // Pull to refresh asks the stand-in again and redraws the list.
            rows.setAdapter(null);
            SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefresh);
            // The listener is read from SwipeRefreshLayout's private mListener field and called
            // directly, because setRefreshing does not notify it.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            StandinSession.waitNet();
            assertEquals(type, r[2], rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void rechargeReportRowOpensItsReceiptAndChecksStatus() throws Exception {
        StandinSession.post("api/android/user/recharge/transaction", new JSONObject().put("operatorId", "1")
                .put("rechargeTypeId", "1").put("amount", "199").put("circleId", "1").put("mobileNo", "9123400000").put("pin", "1234"));
        Activity list = StandinSession.report(RechargeTxnReport.class, "rechargeStatement");
        RecyclerView rows = list.findViewById(R.id.rvList);
        assertEquals(1, rows.getAdapter().getItemCount());
        StandinSession.clickRow(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("recharge", open.getStringExtra("txnType"));

        Activity receipt = Robolectric.buildActivity(TransactionReceipt.class, open).setup().get();
        assertEquals(open.getStringExtra("txnId"), ((TextView) receipt.findViewById(R.id.tvTxnId)).getText().toString());
        // A recharge receipt lists five detail rows.
        assertEquals(5, ((RecyclerView) receipt.findViewById(R.id.rvTransaction)).getAdapter().getItemCount());
        receipt.findViewById(R.id.btnCheckStatus).performClick();
        StandinSession.waitNet();
        assertEquals(View.GONE, receipt.findViewById(R.id.btnCheckStatus).getVisibility());
    }

    @Test
    public void reportWithoutTransactionsShowsTheEmptyView() throws Exception {
        Activity list = StandinSession.report(PayoutTxnReport.class, "payoutStatement");
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void pullOnAnEmptyReportAsksAgainAndOnOneWithRowsToo() throws Exception {
        Activity list = StandinSession.report(RechargeTxnReport.class, "rechargeStatement");
        RecyclerView rows = list.findViewById(R.id.rvList);
        // An empty report leaves the list with no adapter at all. Each pass then adds one recharge
        // and pulls, giving 1 row, then 2.
        assertNull(rows.getAdapter());
        for (int recharges = 1; recharges <= 2; recharges++) {
            StandinSession.post("api/android/user/recharge/transaction", new JSONObject().put("operatorId", "1")
                    .put("rechargeTypeId", "1").put("amount", "199").put("circleId", "1").put("mobileNo", "9123400000").put("pin", "1234"));
            StandinSession.pull(list.findViewById(R.id.swipeRefresh));
            assertNotNull("the pull asks for the report", rows.getAdapter());
            assertEquals(recharges, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void statusCheckOfAnUnknownTransactionKeepsTheButton() throws Exception {
        // RC-NONE matches no stored transaction, so the status check leaves its button visible.
        Intent open = new Intent().putExtra("status", "pending").putExtra("txnType", "recharge").putExtra("txnId", "RC-NONE")
                .putExtra("txnTypeLabel", "Mobile Recharge").putExtra("amount", "10").putExtra("response", "[]");
        Activity receipt = Robolectric.buildActivity(TransactionReceipt.class, open).setup().get();
        receipt.findViewById(R.id.btnCheckStatus).performClick();
        StandinSession.waitNet();
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.btnCheckStatus).getVisibility());
    }

    @Test
    public void receiptSharesItsInvoiceAsAnImage() {
        Intent open = new Intent().putExtra("status", "success").putExtra("txnType", "recharge").putExtra("txnId", "RC1")
                .putExtra("txnTypeLabel", "Mobile Recharge").putExtra("amount", "10").putExtra("isSound", "NO").putExtra("response", "[]");
        Activity receipt = Robolectric.buildActivity(TransactionReceipt.class, open).setup().visible().get();
        receipt.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(receipt).getNextStartedActivity();
        assertEquals("image/*", share.getType());
    }

    /**
     * This intent has no isSound extra, and a receipt built from it plays one sound, as the next
     * test shows.
     */
    private static Intent successReceipt() {
        return new Intent().putExtra("status", "success").putExtra("txnType", "recharge").putExtra("txnId", "RC1")
                .putExtra("txnTypeLabel", "Mobile Recharge").putExtra("amount", "10").putExtra("response", "[]");
    }

    @Test
    public void successReceiptPlaysTheSoundAndCloseReturnsHome() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity receipt = Robolectric.buildActivity(TransactionReceipt.class, successReceipt()).setup().get();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // Close starts MainActivity and finishes the receipt, whereas the back arrow only finishes
        // it and starts nothing.
        receipt.findViewById(R.id.btnClose).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(receipt).getNextStartedActivity().getComponent().getClassName());
        assertTrue(receipt.isFinishing());
    }

    @Test
    public void backArrowLeavesTheReceipt() {
        Activity receipt = Robolectric.buildActivity(TransactionReceipt.class, successReceipt().putExtra("isSound", "NO")).setup().get();
        receipt.findViewById(R.id.imgBack).performClick();
        assertTrue(receipt.isFinishing());
        assertNull(shadowOf(receipt).getNextStartedActivity());
    }
}
