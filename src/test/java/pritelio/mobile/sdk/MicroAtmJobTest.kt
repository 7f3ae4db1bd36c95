/*
 * Drives the Micro ATM flow end to end under Robolectric, from the home tile through the type
 * sheet, XMatmTxn and the activity it starts, to the receipt, the report and home's wallet.
 * openHome builds a logged-in MainActivity with location already granted, and stop tears it down.
 * Robolectric only records activities started for a result, so the helpers build each one from the
 * recorded intent and pass its result back to the screen that started it. StandinSession.waitNet
 * follows every step that can start network work, so each assertion sees that work finished.
 */
package pritelio.mobile.sdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceUtil
import com.app.mfpay.R
import com.app.mfpay.ui.MainActivity
import com.app.mfpay.ui.StandinSession
import com.app.mfpay.ui.reciept.TransactionReceipt
import com.app.mfpay.ui.report.MatmTxnReport
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import pritelio.mobile.sdk.ui.XMatmTxn
import standin.playservices.ShadowLocationServices

/** Micro-ATM from the home tile through XMatmTxn and the Fingpay screen to the receipt and report. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [ShadowLocationServices::class])
class MicroAtmJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var homeScreen: ActivityController<MainActivity>
    /**
     * Reads through the controller, so it is only usable after openHome has assigned homeScreen.
     */
    private val home get() = homeScreen.get()

    @Before
    fun openHome() {
        StandinSession.start()
        StandinSession.login()
        PreferenceUtil.putString("user_logged_in", "YES")
        // Gives every media source a media info, so a sound the app plays does not fail under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // Permission and a simulated fix are in place before setup, so a location request from
        // home finds them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.07; longitude = 72.87 })
        homeScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        StandinSession.waitNet()
    }

    @After
    fun stop() {
        homeScreen.pause().stop().destroy() // home leaves the EventBus
        // Home is destroyed first, so no live screen remains to reach the server as it stops.
        StandinSession.server.stop()
    }

    /** Taps the Micro ATM tile and gives the type sheet it opens. */
    private fun openSheet(): BottomSheetDialog {
        val sections = home.findViewById<RecyclerView>(R.id.rvService)!!
        // The list is measured and laid out by hand, because findViewByPosition returns null until
        // rows are laid out.
        sections.measure(1080, 6000)
        sections.layout(0, 0, 1080, 6000)
        // Clicks row 2 of the inner rvItems list of section 0, which the KDoc names as the Micro
        // ATM tile.
        StandinSession.clickRow(sections.layoutManager!!.findViewByPosition(0)!!.findViewById(R.id.rvItems), 2)
        // Throws ClassCastException if the tap opened any other kind of dialog.
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    /** Picks the type in the Micro ATM sheet, opens the SDK screen and presses a button of the Fingpay screen it starts. */
    private fun pressOnFingpay(cashWithdrawal: Boolean, fingpayButton: String): Triple<ActivityController<XMatmTxn>, ShadowActivity.IntentForResult, Activity> {
        val sheet = openSheet()
        if (cashWithdrawal) {
            sheet.findViewById<android.view.View>(R.id.radioCW)!!.performClick()
            // The 500 entered here is what the withdrawal test checks as the amount extra and as
            // the wallet increase.
            sheet.findViewById<EditText>(R.id.etAmount)!!.setText("500")
        } else {
            sheet.findViewById<android.view.View>(R.id.radioBE)!!.performClick()
        }
        sheet.findViewById<android.view.View>(R.id.btnContinue)!!.performClick()
        StandinSession.waitNet()

        // Home only recorded its start for a result, so the test builds XMatmTxn itself from that
        // intent.
        val sdkScreen = Robolectric.buildActivity(XMatmTxn::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup()
        StandinSession.waitNet()
        val toFingpay = shadowOf(sdkScreen.get()).nextStartedActivityForResult
        // The class comes from the intent's component by reflection; an intent with no component
        // fails on the !!.
        val fingpay = Robolectric.buildActivity(Class.forName(toFingpay.intent.component!!.className).asSubclass(Activity::class.java), toFingpay.intent).setup().get()
        // The screen's first content child is a LinearLayout, and the first Button whose text
        // equals fingpayButton is clicked; no match throws NoSuchElementException.
        val buttons = fingpay.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.filterIsInstance<Button>().first { it.text == fingpayButton }.performClick()
        return Triple(sdkScreen, toFingpay, fingpay)
    }

    /** Runs the SDK screen to the Fingpay screen's answer and hands the SDK screen's result to home. */
    private fun runMicroAtm(cashWithdrawal: Boolean, fingpayButton: String) {
        val (sdkScreen, toFingpay, fingpay) = pressOnFingpay(cashWithdrawal, fingpayButton)
        val sdk = sdkScreen.get()
        // Results go back in order: first the Fingpay screen's result into XMatmTxn, then
        // XMatmTxn's result into home.
        shadowOf(sdk).receiveResult(toFingpay.intent, shadowOf(fingpay).resultCode, shadowOf(fingpay).resultIntent)
        StandinSession.waitNet()
        shadowOf(home).receiveResult(sdk.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        StandinSession.waitNet()
    }

    @Test
    fun cashWithdrawalEndsOnTheReceiptAndTheReport() {
        // Re-reads the wallet on each call, for example "₹ 1200.5" gives 1200.5.
        val aepsWallet = { home.findViewById<TextView>(R.id.tvAepsWallet)!!.text.toString().removePrefix("₹ ").toDouble() }
        val before = aepsWallet()
        runMicroAtm(true, "Proceed")
        // The receipt is opened with a plain start, not for a result, so it is read from
        // nextStartedActivity.
        val open = shadowOf(home).nextStartedActivity
        val receipt = Robolectric.buildActivity(TransactionReceipt::class.java, open).setup().get()
        assertEquals("Cash Withdrawal Successful", receipt.findViewById<TextView>(R.id.tvMsg)!!.text.toString())
        assertEquals("500.0", open.getStringExtra("amount"))
        // The value in the first row of the receipt's transaction list is taken as the RRN.
        val rrn = StandinSession.row(receipt.findViewById(R.id.rvTransaction)!!, 0).findViewById<TextView>(R.id.tvValue)!!.text.toString()

        // The report's row carries the RRN the receipt showed, and home's wallet has the withdrawal.
        val row = StandinSession.newestReportRow(MatmTxnReport::class.java, "matmStatement")
        assertEquals(rrn, row.findViewById<TextView>(R.id.tvRRN)!!.text.toString())
        // Pausing and resuming home makes it refresh the wallet before the comparison, within
        // 0.001.
        homeScreen.pause().resume()
        StandinSession.waitNet()
        assertEquals(before + 500, aepsWallet(), 0.001)
    }

    @Test
    fun cancelOnTheFingpayScreenIsReportedAsCancelled() {
        runMicroAtm(false, "Cancel")
        val sheet = ShadowDialog.getLatestDialog()
        // The safe calls turn a missing remark view into a failed assert rather than an NPE.
        assertEquals("Seems you have cancelled the transaction", sheet.findViewById<TextView>(R.id.tvRemark)?.text?.toString())
    }

    @Test
    fun theFingpayAnswerIsRecordedWhenTheSdkScreenWasRecreatedMeanwhile() {
        val (sdkScreen, toFingpay, fingpay) = pressOnFingpay(false, "Proceed")
        // The device turned while the Fingpay screen showed: its answer reaches a new SDK screen.
        sdkScreen.pause().stop()
        sdkScreen.get().activityResultRegistry.dispatchResult(toFingpay.requestCode, shadowOf(fingpay).resultCode, shadowOf(fingpay).resultIntent)
        sdkScreen.recreate()
        StandinSession.waitNet()
        val row = StandinSession.newestReportRow(MatmTxnReport::class.java, "matmStatement")
        assertEquals(shadowOf(fingpay).resultIntent.getStringExtra("RRN"), row.findViewById<TextView>(R.id.tvRRN)!!.text.toString())
    }

    @Test
    fun aDecimalAmountIsRefusedAndTheSheetOpensAgainAtBalanceEnquiry() {
        var sheet = openSheet()
        sheet.findViewById<android.view.View>(R.id.radioCW)!!.performClick()
        // A decimal amount is refused with the same toast as an empty one.
        sheet.findViewById<EditText>(R.id.etAmount)!!.setText("12.5")
        sheet.findViewById<android.view.View>(R.id.btnContinue)!!.performClick()
        assertEquals("Please enter amount", StandinSession.toastText())
        sheet.findViewById<android.view.View>(R.id.btnCancel)!!.performClick()

        sheet = openSheet()
        // No type is picked this time, so the "BE" below shows the sheet did not keep the earlier
        // choice.
        sheet.findViewById<android.view.View>(R.id.btnContinue)!!.performClick()
        StandinSession.waitNet()
        val toSdk = shadowOf(home).nextStartedActivityForResult
        assertEquals("BE", toSdk.intent.getStringExtra("txnType"))

        // The SDK screen closed with no answer at all is not a receipt.
        shadowOf(home).clearNextStartedActivities()
        shadowOf(home).receiveResult(toSdk.intent, Activity.RESULT_CANCELED, null)
        StandinSession.waitNet()
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
