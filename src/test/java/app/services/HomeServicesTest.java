/*
 * Drives the home tiles of MainActivity and screens they lead to, against the server
 * StandinSession starts once for the class. Each test logs in afresh and rebuilds home, then taps
 * tiles through tapTile, which lays out a sectioned list, clicks inside one section's inner grid
 * and returns whatever activity the tap started. Results are read back as started intents, toasts
 * or the latest dialog, and waitNet follows every step that goes to the network.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preference.PreferenceUtil;
import com.app.mfpay.R;
import com.app.mfpay.ui.MainActivity;
import com.app.mfpay.ui.StandinSession;
import com.app.mfpay.ui.affliate.AffiliateProduct;
import com.app.mfpay.ui.payout.ActivityBenList;
import com.app.mfpay.ui.quicklink.QuickLinkAll;
import com.app.mfpay.ui.recharge.ActivityEnterNumber;
import com.app.mfpay.ui.services.ActivityServiceList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home tiles: services by slug and ActivityServiceList, affiliate categories, quick links, the payout remitter. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandinSession.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinSession.server.stop();
    }

    private MainActivity home;

    @Before
    public void openHome() throws Exception {
        StandinSession.login();
        PreferenceUtil.putString("user_logged_in", "YES");
        // Binding a Custom Tabs service is declared to fail, so quick-link taps show up below as
        // started activities carrying the link.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home requests so every section is filled before a test taps it.
        StandinSession.waitNet();
    }

    /** Taps tile `item` of section `section` in a list of sections (each a header and a grid). */
    private Intent tapTile(int listId, int section, int item) {
        // Measuring and laying out gives the sections real views; findViewByPosition returns null
        // for a section the 6000-pixel height does not reach.
        RecyclerView sections = home.findViewById(listId);
        sections.measure(1080, 6000);
        sections.layout(0, 0, 1080, 6000);
        View row = sections.getLayoutManager().findViewByPosition(section);
        StandinSession.clickRow((RecyclerView) row.findViewById(R.id.rvItems), item);
        // Gives null when the tap only shows a toast or a dialog, as for the tiles that lead to
        // Coming Soon and the remitter sheet.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The icon of a tile, once its image has had time to load. */
    private static ImageView loadedIcon(RecyclerView tiles, int position) throws Exception {
        // The first lookup binds the row and so starts its image load; after waitNet the row is
        // looked up again rather than kept from before the wait.
        StandinSession.row(tiles, position);
        StandinSession.waitNet();
        return StandinSession.row(tiles, position).findViewById(R.id.imgIcon);
    }

    @Test
    public void servicesOpenTheirScreenBySlug() throws Exception {
        RecyclerView sections = home.findViewById(R.id.rvService);
        RecyclerView recharge = StandinSession.row(sections, 1).findViewById(R.id.rvItems);
        // The icons come from the stand-in's own address.
        assertNotNull(loadedIcon(recharge, 0).getDrawable());
        assertTrue(StandinSession.server.requests("GET media/icons/mobile.png") > 0);
        // Section 1, tile 0 opens ActivityEnterNumber and passes the service slug in the DATA
        // extra.
        Intent mobile = tapTile(R.id.rvService, 1, 0);
        assertEquals(ActivityEnterNumber.class.getName(), mobile.getComponent().getClassName());
        assertEquals("MOBILE", mobile.getStringExtra("DATA"));
        // The next section's first tile passes its own slug, so the extra follows the tapped tile
        // rather than a fixed value.
        assertEquals("electricity", tapTile(R.id.rvService, 2, 0).getStringExtra("DATA"));
        // A tile with no screen behind it only shows a toast; the returned intent goes unused.
        tapTile(R.id.rvService, 0, 4);
        assertEquals("Coming Soon", StandinSession.toastText());
    }

    /** Nothing in the app starts this screen (the Service tab is the same screen as a fragment); the manifest declares it. */
    @Test
    public void serviceListShowsTheSubServicesOfTheTappedService() throws Exception {
        // Built with no extras, the screen loads its services itself and selects the first one.
        ActivityServiceList list = Robolectric.buildActivity(ActivityServiceList.class).setup().get();
        StandinSession.waitNet();
        RecyclerView services = list.findViewById(R.id.rvService);
        assertEquals(3, services.getAdapter().getItemCount());
        assertEquals("Banking", ((TextView) list.findViewById(R.id.tvServiceTitle)).getText().toString());
        // Tapping the second service swaps the title and the sub-service grid to that service's
        // two items.
        StandinSession.clickRow(services, 1);
        assertEquals("Recharge", ((TextView) list.findViewById(R.id.tvServiceTitle)).getText().toString());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rvServiceItems)).getAdapter().getItemCount());
    }

    @Test
    public void categoriesAndQuickLinksOpen() throws Exception {
        // The first affiliate category opens AffiliateProduct with its department id as the depId
        // string extra.
        Intent products = tapTile(R.id.rvAfService, 0, 0);
        assertEquals(AffiliateProduct.class.getName(), products.getComponent().getClassName());
        assertEquals("11", products.getStringExtra("depId"));
        RecyclerView links = home.findViewById(R.id.secServiceLink).findViewById(R.id.rvItems);
        // A link's icon is its image joined to the list's base URL with one "/".
        assertNotNull(loadedIcon(links, 0).getDrawable());
        assertTrue(StandinSession.server.requests("GET media/icons/train.png") > 0);
        // A quick link opens its URL as the data of the started intent.
        StandinSession.clickRow(links, 0);
        assertEquals("https://links.retailer.example/train", shadowOf(home).getNextStartedActivity().getDataString());

        // More than five links: the section's "More" (after its grid and header) opens them all.
        TextView more = (TextView) ((ViewGroup) home.findViewById(R.id.secServiceLink)).getChildAt(2);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("More", more.getText().toString());
        more.performClick();
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(QuickLinkAll.class.getName(), all.getComponent().getClassName());
        // QuickLinkAll is built from the very intent More started, so it gets whatever extras home
        // put there.
        Activity quickLinks = Robolectric.buildActivity(QuickLinkAll.class, all).setup().get();
        StandinSession.waitNet();
        RecyclerView list = quickLinks.findViewById(R.id.rvServiceItems);
        // All seven links are listed, so the last one sits at position 6.
        assertEquals(7, list.getAdapter().getItemCount());
        assertNotNull(loadedIcon(list, 6).getDrawable());
        StandinSession.clickRow(list, 6);
        assertEquals("https://links.retailer.example/passport", shadowOf(quickLinks).getNextStartedActivity().getDataString());
    }

    @Test
    public void newRemitterRegistersAndOpensBeneficiaries() throws Exception {
        // Tile 1 of the first section opens the remitter bottom sheet rather than an activity.
        tapTile(R.id.rvService, 0, 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etMobile)).setText("98765");
        sheet.findViewById(R.id.btnContinue).performClick();
        // A 5-digit number is refused on the device with a toast, so no waitNet is needed here.
        assertEquals("Please enter valid number", StandinSession.toastText());
        ((EditText) sheet.findViewById(R.id.etMobile)).setText("9000000099");
        sheet.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        // For an unregistered number the reply opens a registration dialog with the name fields
        // shown.
        Dialog registration = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, registration.findViewById(R.id.secInfo).getVisibility());
        ((EditText) registration.findViewById(R.id.etFName)).setText("Ravi");
        ((EditText) registration.findViewById(R.id.etLName)).setText("Kumar");
        ((EditText) registration.findViewById(R.id.etOtp)).setText(StandinSession.server.lastOtp("9000000099"));
        // The OTP is read back from the server for this number, so the test needs no fixed code.
        registration.findViewById(R.id.btnContinue).performClick();
        StandinSession.waitNet();
        // Once registered, the beneficiary list opens for the same mobile number.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(ActivityBenList.class.getName(), list.getComponent().getClassName());
        assertEquals("9000000099", list.getStringExtra("mobile"));
    }
}
