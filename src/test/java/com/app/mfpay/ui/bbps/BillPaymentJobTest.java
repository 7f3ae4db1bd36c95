package com.app.mfpay.ui.bbps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mfpay.R;
import com.app.mfpay.ui.StandinSession;
import com.app.mfpay.ui.reciept.TransactionReceipt;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17: a biller of a category, its inputs, the fetched bill, payment, receipt. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentJobTest {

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
    }

    private Dialog openInputs(Activity list) throws Exception {
        StandinSession.waitNet();
        StandinSession.clickRow((RecyclerView) list.findViewById(R.id.bankRecycler), 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void billIsFetchedAndPaid() throws Exception {
        Activity list = Robolectric.buildActivity(BbpsProviderList.class, new Intent().putExtra("DATA", "electricity")).setup().get();
        Dialog inputs = openInputs(list);
        RecyclerView rows = inputs.findViewById(R.id.rvInput);
        rows.measure(1080, 2000);
        rows.layout(0, 0, 1080, 2000);
        ((EditText) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.etInput)).setText("CN12345");
        ((EditText) inputs.findViewById(R.id.etInputMobile)).setText("9123456789");
        inputs.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        Dialog bill = ShadowDialog.getLatestDialog();
        ((EditText) bill.findViewById(R.id.etPin)).setText("1234");
        bill.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        Intent receipt = shadowOf(list).getNextStartedActivity();
        assertEquals(TransactionReceipt.class.getName(), receipt.getComponent().getClassName());
        assertEquals("bbps", receipt.getStringExtra("txnType"));
    }

    @Test
    public void emptyInputIsNamed() throws Exception {
        Activity list = Robolectric.buildActivity(BbpsProviderList.class, new Intent().putExtra("DATA", "electricity")).setup().get();
        Dialog inputs = openInputs(list);
        inputs.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter Consumer Number", StandinSession.toastText());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
