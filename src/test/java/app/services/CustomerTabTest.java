/*
 * Drives the customer tab of MainActivity against the server StandinSession starts once for the
 * class: the referred customers list, its commission total, the product chips that filter it, and
 * the two reminder buttons on a row. Each test logs in, builds the activity, switches tabs and
 * waits for the network reply before reading views. Customers belong to the logged-in user, so a
 * second login sees a different list.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preference.PreferenceUtil;
import com.app.mfpay.R;
import com.app.mfpay.ui.MainActivity;
import com.app.mfpay.ui.StandinSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Referred customers with their commission, the product filter, and the reminders. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinSession.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinSession.server.stop();
    }

    /**
     * RecyclerView only creates views for laid-out positions, so the helper scrolls, measures and
     * lays out at 1080x4000 before asking the layout manager; findViewByPosition gives null for a
     * position still not laid out.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(1080, 4000);
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Selecting the tab starts the customer request; waitNet lets the reply fill the list before
     * it is returned.
     */
    private static RecyclerView customersOf(MainActivity home) throws Exception {
        home.selectTab(R.id.customer, 0, false);
        StandinSession.waitNet();
        return home.findViewById(R.id.rvList);
    }

    /** The commission total, shown under the list. */
    private static String total(RecyclerView customers) {
        // The total is read as the third child of the list's parent, so a layout change there
        // moves it.
        return StandinSession.text(((ViewGroup) customers.getParent()).getChildAt(2), R.id.tvAmount);
    }

    @Test
    public void customersFilterAndReminders() throws Exception {
        StandinSession.login();
        PreferenceUtil.putString("user_logged_in", "YES");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView customers = customersOf(home);
        // Unfiltered, three customers whose commissions add up to ₹1934.00.
        assertEquals(3, customers.getAdapter().getItemCount());
        assertEquals("\u20b91934.00", total(customers));
        RecyclerView chips = home.findViewById(R.id.rvCustomerType);
        assertEquals(4, chips.getAdapter().getItemCount());
        // Chip 1 of four asks for one product only; the list and the total both drop to that one
        // customer's ₹611.00, so the total follows the filter.
        row(chips, 1).performClick();
        StandinSession.waitNet();
        assertEquals(1, customers.getAdapter().getItemCount());
        assertEquals("Asha Patil", StandinSession.text(row(customers, 0), R.id.tvCustomerName));
        assertEquals("Product 111", StandinSession.text(row(customers, 0), R.id.tvProductName));
        assertEquals("\u20b9611.00", StandinSession.text(row(customers, 0), R.id.tvAmount));
        assertEquals("\u20b9611.00", total(customers));

        row(customers, 0).findViewById(R.id.imgSms).performClick();
        // The SMS button starts an smsto: intent for the customer's number.
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertTrue(sms.getDataString(), sms.getDataString().startsWith("smsto:98200000"));
        row(customers, 0).findViewById(R.id.imgwhatsApp).performClick();
        // The second reminder button finds its app missing on the emulated device and shows a
        // toast instead of starting an intent.
        assertEquals("Whatsapp not installed in device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachUserSeesTheirOwnCustomers() throws Exception {
        // A different user logs in; the list then holds only that user's one customer and product.
        StandinSession.loginAs("9876500001", "Second@1234");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView customers = customersOf(home);
        assertEquals(1, customers.getAdapter().getItemCount());
        assertEquals("Kiran Joshi", StandinSession.text(row(customers, 0), R.id.tvCustomerName));
        assertEquals("Product 212", StandinSession.text(row(customers, 0), R.id.tvProductName));
    }
}
