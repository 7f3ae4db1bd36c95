/*
 * Drives the host app through the whole AEPS flow under Robolectric: each test logs in against the
 * StandinSession server, builds MainActivity, taps the first service tile and then follows each
 * started intent into the next SDK screen by building that screen with the intent. Screens are
 * chained through shadowOf(...).nextStartedActivity, so each step must run right after the action
 * that starts the next screen. StandinSession.waitNet follows every step that sends a request.
 * Fingerprint requests are answered by resolving the capture intent to the installed RD-service
 * activity and handing its result back. The homeScreen controller is shared, so openHome must run
 * in every test before tapAeps, pay or stop.
 */
package welsabex.mobile.sdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preference.PreferenceUtil
import com.app.mfpay.R
import com.app.mfpay.ui.MainActivity
import com.app.mfpay.ui.StandinSession
import com.app.mfpay.ui.reciept.TransactionReceipt
import com.app.mfpay.ui.report.AepsTxnReport
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import resources.Id
import standin.playservices.ShadowLocationServices
import standin.rdservice.RdServiceApp
import welsabex.mobile.sdk.ui.WelsaBexMainActivity
import welsabex.mobile.sdk.ui.onboard.WelsaBexFingerEkyc
import welsabex.mobile.sdk.ui.onboard.WelsaBexOnboardActivity
import welsabex.mobile.sdk.ui.onboard.WelsaBexOnboardEkyc
import welsabex.mobile.sdk.ui.transaction.WelsaBexTXNActivity
import java.net.URL

/** The AEPS tile, onboarding (Digio), eKYC and a transaction back to the receipt and report. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [ShadowLocationServices::class])
class AepsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by openHome; stop() reads it, so a test that skips openHome fails in teardown.
     */
    private lateinit var homeScreen: ActivityController<MainActivity>
    /**
     * A getter rather than a stored value, so it always returns the controller's current activity.
     */
    private val home get() = homeScreen.get()

    @Before
    fun setUp() {
        // Started for every test and stopped in stop(), so each test sees a fresh server.
        StandinSession.start()
        // Gives every media source a 200 ms duration and no preparation delay, so a sound played
        // by a screen does not make the shadow player fail for lack of media info.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // Any bind to a custom-tabs service is refused at once, so the onboarding link still goes
        // out as a started intent that the test can read.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.07; longitude = 72.87 })
        // Registers the activity that capture() later resolves the fingerprint intent to.
        RdServiceApp.install() // the Mantra RD-service app (the stand-in)
    }

    @After
    fun stop() {
        homeScreen.pause().stop().destroy() // home leaves the EventBus
        StandinSession.server.stop()
    }

    /** Logs in (the second user with its OTP step) and opens home. */
    private fun openHome(mobile: String, password: String) {
        // The same body object is reused for the OTP retry: put changes it in place, so the second
        // post carries mobile, password and otp.
        val body = JSONObject().put("mobile", mobile).put("password", password)
        var data = StandinSession.post("api/android/user/login", body).getJSONObject("data")
        // The login answer carries "otp" only when a second step is needed; the code is then read
        // back from the server for that mobile.
        if (data.has("otp")) {
            data = StandinSession.post("api/android/user/login", body.put("otp", StandinSession.server.lastOtp(mobile))).getJSONObject("data")
        }
        // Stored before MainActivity is built, so the home screen starts already logged in.
        PreferenceUtil.putString("user_id", data.getString("id"))
        PreferenceUtil.putString("app_token", data.getString("apptoken"))
        PreferenceUtil.putString("user_logged_in", "YES")
        homeScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        StandinSession.waitNet()
    }

    /** Taps the AEPS tile on home and opens the SDK entry it starts. */
    private fun tapAeps(): ActivityController<WelsaBexMainActivity> {
        val sections = home.findViewById<RecyclerView>(R.id.rvService)!!
        // A tall manual measure and layout make the RecyclerView bind its rows; without it
        // findViewByPosition(0) returns null and the !! throws.
        sections.measure(1080, 6000)
        sections.layout(0, 0, 1080, 6000)
        // The AEPS tile is item 0 of the inner rvItems list in section 0.
        StandinSession.clickRow(sections.layoutManager!!.findViewByPosition(0)!!.findViewById(R.id.rvItems), 0)
        StandinSession.waitNet()
        val entry = Robolectric.buildActivity(WelsaBexMainActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        StandinSession.waitNet()
        return entry
    }

    /**
     * Pops the next intent `from` started, checks that it targets `screen`, then builds and sets
     * it up; each intent can be taken only once.
     */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get().also { StandinSession.waitNet() }
    }

    /** Answers the fingerprint capture the screen asked for through the RD-service stand-in. */
    private fun capture(screen: Activity) {
        val request = shadowOf(screen).nextStartedActivityForResult
        // Resolves the request the way the system would, to whichever installed activity handles
        // the capture intent.
        val rdApp = app.packageManager.resolveActivity(request.intent, 0)!!.activityInfo // the RD-service app the host finds
        // A copy of the request made explicit, so the built activity gets the same extras the
        // screen sent.
        val rd = Robolectric.buildActivity(Class.forName(rdApp.name).asSubclass(Activity::class.java), Intent(request.intent).setClassName(rdApp.packageName, rdApp.name)).setup().get()
        // Delivers the RD activity's result code and data back to the screen as the answer to its
        // original request.
        shadowOf(screen).receiveResult(request.intent, shadowOf(rd).resultCode, shadowOf(rd).resultIntent)
        StandinSession.waitNet()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aepsTileInitiatesAndAnActiveMerchantGoesToTransactions() {
        openHome("9876543210", "Demo@1234")
        val entry = tapAeps().get()
        assertTrue(entry.window.isFloating) // home stays started under it, listening for the SDK's result
        next(entry, WelsaBexTXNActivity::class.java)
        // Once it has handed off to the transaction screen, the entry screen closes.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun newMerchantOnboardsThroughTheDigioLink() {
        openHome("9876500001", "Second@1234")
        val entry = tapAeps()
        // A merchant with no onboarding is stopped on the status message before any form.
        assertEquals("Please complete the onboarding process", entry.get().text(Id.tvStatusMsg))
        entry.get().tap(Id.btnClose)
        val form = next(entry.get(), WelsaBexOnboardActivity::class.java)
        form.type(Id.etName, "Second Retailer")
        form.type(Id.etPan, "BCDEF2345G")
        form.type(Id.etAdhar, "345678901234")
        form.type(Id.etEmail, "second@retailer.example")
        form.tap(Id.btnSubmit)
        StandinSession.waitNet()

        val tab = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
        assertTrue(form.isFinishing)
        // Loading the link on the server marks the KYC as done.
        URL(tab.dataString).readBytes() // the merchant completes KYC on the Digio page
        // The entry screen checks status again on resume, and it now asks for the next step.
        entry.pause().resume()
        StandinSession.waitNet()
        assertEquals("Please complete the eKYC process", entry.get().text(Id.tvStatusMsg))
    }

    @Test
    fun ekycWithOtpAndFingerprintMakesTheMerchantActive() {
        // KYC is completed directly on the server, so this merchant starts at the eKYC step
        // instead of the form.
        val kyc = StandinSession.post("sdk/v1/digio/kyc", JSONObject().put("mobile", "9876500001").put("name", "Second Retailer")
            .put("pan", "BCDEF2345G").put("aadhaar", "345678901234").put("email", "second@retailer.example"))
        URL(kyc.getJSONObject("data").getString("url")).readBytes()
        openHome("9876500001", "Second@1234")
        val entry = tapAeps()
        entry.get().tap(Id.btnClose)
        val ekyc = next(entry.get(), WelsaBexOnboardEkyc::class.java)
        ekyc.type(Id.etAdhar, "345678901234")
        ekyc.type(Id.etPan, "BCDEF2345G")
        // The first Next sends the OTP; the second, with the OTP filled in, moves on to the
        // fingerprint screen.
        ekyc.tap(Id.btnNext)
        StandinSession.waitNet()
        assertEquals("OTP Send Successfully", ShadowToast.getTextOfLatestToast())
        ekyc.type(Id.etOTP, StandinSession.server.lastOtp("9876500001"))
        ekyc.tap(Id.btnNext)
        StandinSession.waitNet()

        val finger = next(ekyc, WelsaBexFingerEkyc::class.java)
        finger.tap(Id.btnNext)
        capture(finger)
        assertTrue(finger.isFinishing)
        entry.pause().resume()
        StandinSession.waitNet()
        next(entry.get(), WelsaBexTXNActivity::class.java)
    }

    @Test
    fun eachTransactionTypeAfter2faEndsOnTheReceiptAndTheReport() {
        openHome("9876543210", "Demo@1234")
        // The first capture here is the 2FA step that must succeed before any transaction type is
        // picked.
        val txn = next(tapAeps().get(), WelsaBexTXNActivity::class.java)
        txn.type(Id.etAadhaar, "234567890124")
        txn.tap(Id.btnNext)
        capture(txn)
        assertEquals("Authentication successful, you can start transactions", ShadowToast.getTextOfLatestToast())

        val withdrawal = pay(txn, Id.tvCW, "500")
        assertEquals("Cash Withdrawal Successful", withdrawal.text(R.id.tvMsg))
        assertEquals("500.00", withdrawal.intent.getStringExtra("amount"))
        // A balance enquiry's receipt heads with the account balance: the one left after the withdrawal.
        val enquiry = pay(next(tapAeps().get(), WelsaBexTXNActivity::class.java), Id.tvBE, "")
        assertEquals("Balance Inquiry Successful", enquiry.text(R.id.tvMsg))
        // Example: if the balance left after the withdrawal is 1500.00, the withdrawal's raw
        // response contains "1500.00" and the enquiry's amount extra is 1500.00.
        assertTrue(withdrawal.intent.getStringExtra("response")!!.contains("\"" + enquiry.intent.getStringExtra("amount") + "\""))
        // A mini statement and an Aadhaar Pay take the same path; Aadhaar Pay's amount reaches the server.
        for ((type, label, amount) in listOf(Triple(Id.tvMS, "Mini Statement", "0"), Triple(Id.tvAP, "Aadhaar Pay", "250"))) {
            val receipt = pay(next(tapAeps().get(), WelsaBexTXNActivity::class.java), type, amount)
            assertEquals("$label Successful", receipt.text(R.id.tvMsg))
            // Mini statement's "0" becomes "0.00" and Aadhaar Pay's "250" becomes "250.00".
            assertEquals("$amount.00", receipt.intent.getStringExtra("amount"))
        }

        val report = Robolectric.buildActivity(AepsTxnReport::class.java,
            Intent().putExtra("type", "aepsStatement").putExtra("label", "Report")).setup().get()
        StandinSession.waitNet()
        // One report row for each of the four transactions made in this test.
        assertEquals(4, report.findViewById<RecyclerView>(R.id.rvList)!!.adapter!!.itemCount)
    }

    /** Picks the type and the first bank, fills the customer, captures the finger; returns the receipt home shows. */
    private fun pay(txn: Activity, type: Int, amount: String): Activity {
        txn.tap(type)
        val bank = txn.findViewById<android.widget.AutoCompleteTextView>(Id.etBank)!!
        // Typing a bank name is not enough to select it, so the dropdown's item listener is called
        // directly for position 0 through a ListView that shares its adapter.
        bank.onItemClickListener.onItemClick(ListView(txn).apply { adapter = bank.adapter }, null, 0, 0)
        txn.type(Id.etMobile, "9123456789")
        txn.type(Id.etAadhaar, "345678901234")
        txn.type(Id.etAmount, amount)
        txn.tap(Id.btnNext)
        capture(txn)
        // The receipt is started by home, not by the transaction screen, so home's started intents
        // are read.
        return next(home, TransactionReceipt::class.java)
    }
}
