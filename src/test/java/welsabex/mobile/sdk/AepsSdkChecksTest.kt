package welsabex.mobile.sdk

import android.content.Intent
import android.os.Looper
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast
import welsabex.mobile.sdk.ui.WelsaBexMainActivity
import welsabex.mobile.sdk.ui.onboard.WelsaBexOnboardActivity
import resources.Id

/** The AEPS SDK's own checks: its launch parameters and the onboarding form. */
@RunWith(RobolectricTestRunner::class)
class AepsSdkChecksTest {
    class Receiver {
        val events = mutableListOf<JSONObject>()

        @Subscribe
        fun onEvent(event: JSONObject) {
            events.add(event)
        }
    }

    private val receiver = Receiver().also { EventBus.getDefault().register(it) }

    @After
    fun tearDown() = EventBus.getDefault().unregister(receiver)

    @Test
    fun startWithoutParametersReportsFailureToTheCaller() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WelsaBexMainActivity::class.java)
            .putExtra("appId", "").putExtra("appSecret", "").putExtra("mobile", "9876543210")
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
        type(Id.etPan, "ABCDE1234")
        type(Id.etAdhar, "234567890123")
        type(Id.etEmail, "ravi@example.com")
        val submit = form.findViewById<android.view.View>(Id.btnSubmit)!!

        submit.performClick()
        assertEquals("Please enter valid Pan No", ShadowToast.getTextOfLatestToast())

        type(Id.etPan, "ABCDE1234F")
        type(Id.etAdhar, "123456789012")
        submit.performClick()
        assertEquals("Please enter valid Aadhaar No", ShadowToast.getTextOfLatestToast())

        type(Id.etAdhar, "234567890123")
        type(Id.etEmail, "ravi@example")
        submit.performClick()
        assertEquals("Please enter valid Email", ShadowToast.getTextOfLatestToast())
    }
}
