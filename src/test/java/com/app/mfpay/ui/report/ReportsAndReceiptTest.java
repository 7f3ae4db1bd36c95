package com.app.mfpay.ui.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mfpay.R;
import com.app.mfpay.ui.StandinSession;
import com.app.mfpay.ui.reciept.TransactionReceipt;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J20 statement reports and J21 the receipt, against the transactions the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class ReportsAndReceiptTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinSession.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinSession.server.stop();
    }

    @Before
    public void login() throws Exception {
        StandinSession.login();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private Activity report(Class<? extends Activity> screen, String type) throws Exception {
        Activity a = Robolectric.buildActivity(screen, new Intent().putExtra("type", type).putExtra("label", "Report")).setup().get();
        StandinSession.waitNet();
        return a;
    }

    @Test
    public void rechargeReportRowOpensItsReceiptAndChecksStatus() throws Exception {
        StandinSession.post("api/android/user/recharge/transaction", new JSONObject().put("operatorId", "1")
                .put("rechargeTypeId", "1").put("amount", "199").put("circleId", "1").put("mobileNo", "9123400000").put("pin", "1234"));
        Activity list = report(RechargeTxnReport.class, "rechargeStatement");
        RecyclerView rows = list.findViewById(R.id.rvList);
        assertEquals(1, rows.getAdapter().getItemCount());
        StandinSession.clickRow(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("recharge", open.getStringExtra("txnType"));

        Activity receipt = Robolectric.buildActivity(TransactionReceipt.class, open).setup().get();
        assertEquals(open.getStringExtra("txnId"), ((TextView) receipt.findViewById(R.id.tvTxnId)).getText().toString());
        assertEquals(5, ((RecyclerView) receipt.findViewById(R.id.rvTransaction)).getAdapter().getItemCount());
        receipt.findViewById(R.id.btnCheckStatus).performClick();
        StandinSession.waitNet();
        assertEquals(View.GONE, receipt.findViewById(R.id.btnCheckStatus).getVisibility());
    }

    @Test
    public void reportWithoutTransactionsShowsTheEmptyView() throws Exception {
        Activity list = report(PayoutTxnReport.class, "payoutStatement");
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void statusCheckOfAnUnknownTransactionKeepsTheButton() throws Exception {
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
}
