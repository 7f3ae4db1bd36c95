/*
 * Drives recharges from the number screen to the receipt, against one server shared by the class,
 * logging in before each test. The first pickPlan types a number, checks the extras handed to
 * ActivitySelectPlanAndPay and builds that screen from them. The second pickPlan then taps the
 * first operator, the first circle for MOBILE only, and the first plan. pay opens the pin sheet
 * and sends. rechargeEndsOnItsReceipt ties one payment to its receipt, the receipt's sound, the
 * main balance and the recharge report, while the other tests check the order in which bad input
 * is refused.
 */
package com.app.mfpay.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mfpay.R;
import com.app.mfpay.ui.StandinSession;
import com.app.mfpay.ui.reciept.TransactionReceipt;
import com.app.mfpay.ui.report.RechargeTxnReport;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Recharge a mobile number or a DTH account from the number screen to the receipt. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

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
        // Each media source reports 200 ms and no preparation delay, so the receipt's sound can
        // start playing under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Number screen, operator and (mobile) circle sheets, plans; returns the plan screen with a plan picked. */
    private Activity pickPlan(String type) throws Exception {
        Activity enter = Robolectric.buildActivity(ActivityEnterNumber.class, new Intent().putExtra("DATA", type)).setup().get();
        ((EditText) enter.findViewById(R.id.etNumber)).setText("9123456789");
        enter.findViewById(R.id.btnContinue).performClick();
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(type, next.getStringExtra("R_TYPE"));
        assertEquals("9123456789", next.getStringExtra("NUMBER"));
        // The plan screen is built from the very intent the number screen started, so it reads the
        // extras asserted above.
        return pickPlan(Robolectric.buildActivity(ActivitySelectPlanAndPay.class, next).setup().get(), type);
    }

    /** Operator and (mobile) circle sheets of the plan screen, then its first plan. */
    private Activity pickPlan(Activity plan, String type) throws Exception {
        StandinSession.waitNet();
        // Once loaded, the plan screen shows the operator sheet itself. Only MOBILE follows it
        // with a circle sheet, which is why DTH skips the second click.
        StandinSession.clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvData), 0);
        StandinSession.waitNet();
        if (type.equals("MOBILE")) {
            StandinSession.clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvData), 0);
            StandinSession.waitNet();
        }
        // Tapping a plan fills etAmount, which callers read back.
        StandinSession.clickRow((RecyclerView) plan.findViewById(R.id.rvPlan), 0);
        return plan;
    }

    private void pay(Activity plan, String pin) throws Exception {
        plan.findViewById(R.id.btnPay).performClick();
        // The newest dialog right after Pay is the pin sheet.
        Dialog pinSheet = ShadowDialog.getLatestDialog();
        ((EditText) pinSheet.findViewById(R.id.etPin)).setText(pin);
        pinSheet.findViewById(R.id.send_now).performClick();
        StandinSession.waitNet();
    }

    /** Pays the plan picked; the receipt shows it, the main wallet drops by its amount and the report lists it. */
    private void rechargeEndsOnItsReceipt(String type, String title) throws Exception {
        double before = StandinSession.mainBalance();
        Activity plan = pickPlan(type);
        String amount = ((EditText) plan.findViewById(R.id.etAmount)).getText().toString();
        assertFalse(amount.isEmpty());
        pay(plan, "1234");
        Intent receipt = shadowOf(plan).getNextStartedActivity();
        assertEquals(TransactionReceipt.class.getName(), receipt.getComponent().getClassName());
        assertEquals(amount, receipt.getStringExtra("amount"));
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is set after payment but before the receipt is built, so players holds only
        // the receipt's MediaPlayer; exactly one playing player is required.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity shown = Robolectric.buildActivity(TransactionReceipt.class, receipt).setup().get();
        assertEquals(title + " Successful", ((TextView) shown.findViewById(R.id.tvMsg)).getText().toString());
        assertTrue("the receipt plays its sound", players.size() == 1 && players.get(0).isPlaying());
        // The main wallet falls by exactly the plan amount, within 0.001.
        assertEquals(before - Double.parseDouble(amount), StandinSession.mainBalance(), 0.001);
        View row = StandinSession.newestReportRow(RechargeTxnReport.class, "rechargeStatement");
        assertEquals(receipt.getStringExtra("txnId"), ((TextView) row.findViewById(R.id.tvTxnId)).getText().toString());
    }

    @Test
    public void mobileRechargeEndsOnItsReceipt() throws Exception {
        rechargeEndsOnItsReceipt("MOBILE", "Mobile Recharge");
    }

    @Test
    public void dthRechargeEndsOnItsReceipt() throws Exception {
        rechargeEndsOnItsReceipt("DTH", "DTH Recharge");
    }

    @Test
    public void aPlanTypeChipBesideTheFirstListsItsPlans() throws Exception {
        Activity plan = pickPlan("MOBILE");
        // Row 2 of the category chips is Talktime. Tapping it reloads the plans, and the first one
        // shows validity "NA".
        View talktime = StandinSession.row((RecyclerView) plan.findViewById(R.id.rvPlanCategory), 2);
        assertEquals("Talktime", StandinSession.text(talktime, R.id.tvTitle));
        talktime.performClick();
        StandinSession.waitNet();
        assertEquals("NA", StandinSession.text(StandinSession.row((RecyclerView) plan.findViewById(R.id.rvPlan), 0), R.id.tvValidity));
    }

    @Test
    public void aShortMobileOrAnEmptyDthNumberGoesNoFurther() {
        Activity mobile = Robolectric.buildActivity(ActivityEnterNumber.class, new Intent().putExtra("DATA", "MOBILE")).setup().get();
        ((EditText) mobile.findViewById(R.id.etNumber)).setText("91234");
        mobile.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter valid Mobile", StandinSession.toastText());
        assertNull(shadowOf(mobile).getNextStartedActivity());
        Activity dth = Robolectric.buildActivity(ActivityEnterNumber.class, new Intent().putExtra("DATA", "DTH")).setup().get();
        dth.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please enter DTH Number", StandinSession.toastText());
        assertNull(shadowOf(dth).getNextStartedActivity());
    }

    @Test
    public void shortMobileNumberIsRefused() throws Exception {
        // Building the plan screen straight from an intent with a 5-digit NUMBER bypasses the
        // number screen's check. The refusal then arrives as a remark after pay, with no receipt
        // and no change in balance.
        Activity plan = pickPlan(Robolectric.buildActivity(ActivitySelectPlanAndPay.class,
                new Intent().putExtra("R_TYPE", "MOBILE").putExtra("NUMBER", "98765")).setup().get(), "MOBILE");
        double before = StandinSession.mainBalance();
        pay(plan, "1234");
        assertEquals("Invalid mobile number, enter 10 digits", StandinSession.remark());
        assertNull(shadowOf(plan).getNextStartedActivity());
        assertEquals(before, StandinSession.mainBalance(), 0.001);
    }

    @Test
    public void payAsksForOperatorThenCircleThenAmount() throws Exception {
        // With nothing picked, Pay names the first missing choice, and each pick moves the toast
        // on: operator, then circle, then amount.
        Activity plan = Robolectric.buildActivity(ActivitySelectPlanAndPay.class,
                new Intent().putExtra("R_TYPE", "MOBILE").putExtra("NUMBER", "9123456789")).setup().get();
        StandinSession.waitNet();
        plan.findViewById(R.id.btnPay).performClick();
        assertEquals("Please select operator", StandinSession.toastText());
        StandinSession.clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvData), 0);
        StandinSession.waitNet();
        plan.findViewById(R.id.btnPay).performClick();
        assertEquals("Please select circle", StandinSession.toastText());
        StandinSession.clickRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvData), 0);
        StandinSession.waitNet();
        plan.findViewById(R.id.btnPay).performClick();
        assertEquals("Please enter amount", StandinSession.toastText());
    }

    @Test
    public void shortPinAndWrongPinPayNothing() throws Exception {
        Activity plan = pickPlan("MOBILE");
        // A 2-digit pin is refused with a toast. A 4-digit wrong pin gets as far as sending but
        // starts no receipt.
        pay(plan, "12");
        assertEquals("Please enter valid pin to proceed", StandinSession.toastText());
        pay(plan, "9999");
        assertNull(shadowOf(plan).getNextStartedActivity());
    }
}
