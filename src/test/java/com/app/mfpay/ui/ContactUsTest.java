/*
 * Checks ContactUs: it shows the support number and e-mail from the preferences, the call button
 * starts a dial intent for that number, and the e-mail button starts a mail intent addressed to
 * support with a subject built from the user's name and mobile. The package manager is given a
 * mail activity first so the e-mail intent has somewhere to resolve.
 */
package com.app.mfpay.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.app.mfpay.R;

import app.preference.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact us shows the support number and e-mail and opens the dialer and the mail app. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void dialsAndMailsSupport() throws Exception {
        // As the login leaves them.
        PreferenceUtil.putString("supportnumber", "1800123456");
        PreferenceUtil.putString("supportemail", "support@retailer.example");
        PreferenceUtil.putString("user_name", "Demo Retailer");
        PreferenceUtil.putString("user_mobile", "9876543210");
        // A SENDTO filter for mailto in the default category lets the package manager resolve the
        // e-mail intent to the added activity.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, mail);

        ContactUs screen = Robolectric.buildActivity(ContactUs.class).setup().get();
        assertEquals("1800123456", ((TextView) screen.findViewById(R.id.tvSupportMobile)).getText().toString());
        assertEquals("support@retailer.example", ((TextView) screen.findViewById(R.id.tvSupportEmail)).getText().toString());

        screen.findViewById(R.id.imgCall).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes to ACTION_DIAL as a tel: URI, which opens the dialer without placing the
        // call.
        assertEquals("tel:1800123456", dial.getData().toString());

        screen.findViewById(R.id.imgEmail).performClick();
        Intent email = shadowOf(screen).getNextStartedActivity();
        assertArrayEquals(new String[]{"support@retailer.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is "Ticket From : ", the user's name, then the mobile in parentheses.
        assertEquals("Ticket From : Demo Retailer (9876543210)", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
