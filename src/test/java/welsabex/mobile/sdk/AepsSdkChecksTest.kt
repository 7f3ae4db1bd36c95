/*
 * Tests the SDK's screens on their own, building each activity directly without the host app.
 * Outcomes sent to the caller are caught by a Receiver on the default EventBus that records every
 * JSONObject event. Each test instance starts its own AppServer on a free port and publishes its
 * base URL in the payapp.base.url property before any activity is built. tearDown unregisters the
 * receiver and stops that server.
 */
package welsabex.mobile.sdk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import resources.Id
import standin.AppServer
import standin.playservices.ShadowLocationServices
import welsabex.mobile.sdk.ui.WelsaBexMainActivity
import welsabex.mobile.sdk.ui.onboard.WelsaBexOnboardActivity
import welsabex.mobile.sdk.ui.onboard.WelsaBexOnboardEkyc
import welsabex.mobile.sdk.ui.transaction.WelsaBexTXNActivity

/** The AEPS SDK's own checks: launch parameters, onboarding form, eKYC Aadhaar, transaction location and bank pick. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [ShadowLocationServices::class])
class AepsSdkChecksTest {
    /**
     * Tests assert events.single(), so each expects exactly one event.
     */
    class Receiver {
        val events = mutableListOf<JSONObject>()

        @Subscribe
        fun onEvent(event: JSONObject) {
            events.add(event)
        }
    }

    /**
     * Registered when the test instance is created, and JUnit makes a new instance for each test.
     */
    private val receiver = Receiver().also { EventBus.getDefault().register(it) }

    /**
     * Port 0 lets the system pick a free port.
     */
    private val server = AppServer.start(0).also { System.setProperty("payapp.base.url", it.baseUrl()) }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(receiver)
        server.stop()
    }

    /**
     * Tests that skip this keep no location, which the location test relies on.
     */
    private fun withLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 19.07; longitude = 72.87 })
    }

    /**
     * Collects text depth-first, including from EditText and Button, which are TextViews. Example:
     * a group holding a title and a nested group with an error message gives [title, error].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Twenty rounds of idling the main looper with 20 ms real sleeps, about 400 ms, so work
     * finishing off the main thread can post back.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun startWithoutParametersReportsFailureToTheCaller() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WelsaBexMainActivity::class.java)
            .putExtra("appId", "").putExtra("appSecret", "").putExtra("mobile", "9876543210")
        // Only created and started; idling the looper then runs the posted check, which sends one
        // failed event and finishes the screen.
        val activity = Robolectric.buildActivity(WelsaBexMainActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("failed", receiver.events.single().getString("status"))
        assertEquals("Please provide valid sdk parameters to proceed ?", receiver.events.single().getString("message"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingFormShowsTheFirstInvalidField() {
        val activity = Robolectric.buildActivity(WelsaBexOnboardActivity::class.java).setup().get()
        val form = activity.window.decorView
        fun type(id: Int, text: String) = form.findViewById<EditText>(id)!!.setText(text)
        type(Id.etName, "Ravi Kumar")
        // The PAN has only nine characters, so the PAN check fails first.
        type(Id.etPan, "ABCDE1234")
        type(Id.etAdhar, "234567890123")
        type(Id.etEmail, "ravi@example.com")
        val submit = form.findViewById<android.view.View>(Id.btnSubmit)!!

        submit.performClick()
        assertEquals("Please enter valid Pan No", ShadowToast.getTextOfLatestToast())

        type(Id.etPan, "ABCDE1234F")
        // Each step fixes the earlier field, so the next check in order (PAN, then Aadhaar, then
        // email) is the one that shows.
        type(Id.etAdhar, "123456789012")
        submit.performClick()
        assertEquals("Please enter valid Aadhaar No", ShadowToast.getTextOfLatestToast())

        type(Id.etAdhar, "234567890123")
        type(Id.etEmail, "ravi@example")
        submit.performClick()
        assertEquals("Please enter valid Email", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ekycRejectsAnInvalidAadhaarNumber() {
        withLocation()
        // setup() runs the main looper, where the location arrives; nothing here runs off the main thread, so no
        // real-time wait (it would only let work still running from earlier tests land in this one).
        val activity = Robolectric.buildActivity(WelsaBexOnboardEkyc::class.java).setup().get()
        val screen = activity.window.decorView
        screen.findViewById<EditText>(Id.etAdhar)!!.setText("123456789012")
        screen.findViewById<EditText>(Id.etPan)!!.setText("ABCDE1234F")
        screen.findViewById<View>(Id.btnNext)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The error appears as on-screen text, not a toast; the first argument prints every text
        // found if the check fails.
        assertTrue(texts(screen).toString(), texts(screen).contains("Please enter valid aadhar card number"))
    }

    @Test
    fun transactionWithoutALocationEndsAskingToEnableIt() {
        val activity = Robolectric.buildActivity(WelsaBexTXNActivity::class.java).setup().get()
        activity.window.decorView.findViewById<View>(Id.btnNext)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please enable location", receiver.events.single().getString("message"))
    }

    @Test
    fun transactionNeedsABankPickedFromTheList() {
        withLocation()
        val activity = Robolectric.buildActivity(WelsaBexTXNActivity::class.java).setup().get()
        // Gives the location and the bank list time to arrive before the form is used.
        idle()
        val screen = activity.window.decorView
        screen.findViewById<View>(Id.tvBE)!!.performClick()
        // Text set directly skips the dropdown's item click, so no bank counts as picked.
        screen.findViewById<EditText>(Id.etBank)!!.setText("State Bank")
        screen.findViewById<EditText>(Id.etMobile)!!.setText("9876543210")
        screen.findViewById<EditText>(Id.etAadhaar)!!.setText("234567890123")
        screen.findViewById<View>(Id.btnNext)!!.performClick()
        assertEquals("Please select bank form dropdown list", ShadowToast.getTextOfLatestToast())
    }
}
