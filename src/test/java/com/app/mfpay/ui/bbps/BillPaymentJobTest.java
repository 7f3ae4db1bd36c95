/*
 * Runs the bill payment flow of BbpsProviderList against one server shared by the whole class,
 * with a fresh login before each test. openInputs waits for the biller list, taps its first row
 * and returns the inputs sheet. fetchBill fills that sheet and returns whichever dialog is newest
 * afterwards: the bill sheet when the fetch goes ahead, or the same inputs sheet when it is
 * refused. The tests cover a paid bill, a biller that takes only the exact amount, billers cached
 * between visits, and the checks on inputs.
 */
package com.app.mfpay.ui.bbps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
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

/** A biller of a category, its inputs, the fetched bill, payment, receipt. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentJobTest {

    /**
     * The server outlives single tests here, so balances and request counts carry over between
     * tests. Tests therefore compare values before and after an action rather than absolute
     * figures.
     */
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
        // Billers load over the network, so the list must settle before row 0 exists to be
        // clicked.
        StandinSession.waitNet();
        StandinSession.clickRow((RecyclerView) list.findViewById(R.id.bankRecycler), 0);
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the customer input and mobile of the inputs sheet, fetches the bill and returns its sheet. */
    private Dialog fetchBill(Dialog inputs, String customer, String mobile) throws Exception {
        ((EditText) StandinSession.row(inputs.findViewById(R.id.rvInput), 0).findViewById(R.id.etInput)).setText(customer);
        ((EditText) inputs.findViewById(R.id.etInputMobile)).setText(mobile);
        inputs.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        // If the fetch is refused no new sheet opens, and the inputs dialog itself is returned.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void billIsFetchedAndPaid() throws Exception {
        // The "DATA" extra picks the biller category whose list is requested.
        Activity list = Robolectric.buildActivity(BbpsProviderList.class, new Intent().putExtra("DATA", "electricity")).setup().get();
        Dialog bill = fetchBill(openInputs(list), "CN12345", "9123456789");
        ((EditText) bill.findViewById(R.id.etPin)).setText("1234");
        bill.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        Intent receipt = shadowOf(list).getNextStartedActivity();
        assertEquals(TransactionReceipt.class.getName(), receipt.getComponent().getClassName());
        // A paid bill starts TransactionReceipt tagged with txnType "bbps".
        assertEquals("bbps", receipt.getStringExtra("txnType"));
    }

    @Test
    public void exactBillerRefusesAnotherAmount() throws Exception {
        Activity list = Robolectric.buildActivity(BbpsProviderList.class, new Intent().putExtra("DATA", "gas")).setup().get();
        Dialog bill = fetchBill(openInputs(list), "GN12345", "9123456789");
        // The due amount is read before it is overwritten with 75, so the expected remark can
        // quote it.
        String due = ((EditText) bill.findViewById(R.id.etAmount)).getText().toString();
        double before = StandinSession.mainBalance();
        ((EditText) bill.findViewById(R.id.etAmount)).setText("75");
        ((EditText) bill.findViewById(R.id.etPin)).setText("1234");
        bill.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        assertEquals("This biller takes the exact bill amount of Rs " + due, StandinSession.remark());
        assertNull(shadowOf(list).getNextStartedActivity());
        // A refused payment starts no activity and leaves the main balance within 0.001 of its
        // earlier value.
        assertEquals(before, StandinSession.mainBalance(), 0.001);
    }

    @Test
    public void secondVisitReadsBillersFromRoom() throws Exception {
        // The key names the method, path and query map as the server counts them; here it counts
        // provider GETs for the water category.
        String request = "GET api/android/user/billpayment/provider {type=water}";
        Robolectric.buildActivity(BbpsProviderList.class, new Intent().putExtra("DATA", "water")).setup();
        StandinSession.waitNet();
        assertEquals(1, StandinSession.server.requests(request));
        Activity again = Robolectric.buildActivity(BbpsProviderList.class, new Intent().putExtra("DATA", "water")).setup().get();
        StandinSession.waitNet();
        // The count stays at 1 on the second visit, yet the list holds two billers, so they come
        // from what the first visit stored rather than from the network.
        assertEquals(1, StandinSession.server.requests(request));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.bankRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void emptyInputIsNamedShortMobileStopsAndNothingDueIsNotPaid() throws Exception {
        Activity list = Robolectric.buildActivity(BbpsProviderList.class, new Intent().putExtra("DATA", "electricity")).setup().get();
        Dialog inputs = openInputs(list);
        // Continue with the input still empty names that field in the toast.
        inputs.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter Consumer Number", StandinSession.toastText());
        // A short mobile keeps the inputs sheet open and fetches nothing.
        assertSame(inputs, fetchBill(inputs, "CN12340", "91234"));
        assertTrue(inputs.isShowing());
        // This customer number gets a bill that the app then declines to pay, showing a toast and
        // starting no receipt.
        Dialog bill = fetchBill(inputs, "CN12340", "9123456789");
        ((EditText) bill.findViewById(R.id.etPin)).setText("1234");
        bill.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        assertEquals("Bill is not due", StandinSession.toastText());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
