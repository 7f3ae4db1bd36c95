/*
 * Exercises the affiliate screens against one AppServer shared by the whole class, with a session
 * stored before each test. AffiliateProduct lists a category's products, chosen by the depId
 * extra; its rows show earnings and a fee card shaped by product type. Each row's continue button
 * either opens the product link or raises a share sheet. That sheet sends an SMS, a message to an
 * installed messaging package, or a captured card image through the app's file provider.
 * AffiliateProductDetails shows attributes, images and videos: an image opens a preview, an image
 * share saves it into a media provider, and a video opens a player page run in a WebView.
 */
package com.app.mfpay.ui.affliate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preference.PreferenceUtil;
import com.app.mfpay.R;
import com.app.mfpay.ui.StandinSession;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.media.MediaStoreStandin;

/** Products of a category, product details and the image preview, the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class AffiliateJobTest {

    /**
     * One server for all tests of the class; per test, only the file provider cache, the media
     * provider and the stored session are set again.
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
        // Needed per test even though the server is class-wide, since each test has its own files
        // folder.
        StandinSession.forgetFileProviderRoots();
        // The device's media store, where sharing a media row saves its image.
        Robolectric.setupContentProvider(MediaStoreStandin.class, "media");
        StandinSession.login();
        // The share sheet and the image preview both show this name, as asserted below.
        PreferenceUtil.putString("user_name", "Demo Retailer");
    }

    private Activity products() throws Exception {
        return products("11");
    }

    /**
     * depId picks the category on the server; the title is a fixed label.
     */
    private Activity products(String category) throws Exception {
        Activity a = Robolectric.buildActivity(AffiliateProduct.class, new Intent().putExtra("depId", category).putExtra("title", "Cards")).setup().get();
        StandinSession.waitNet();
        return a;
    }

    /**
     * Uses a 4000-pixel frame, taller than row()'s, so the second row is laid out too. For a row
     * that was not laid out, findViewByPosition returns null and this throws NullPointerException.
     */
    private static void clickContinue(RecyclerView rv, int position) {
        rv.measure(1080, 4000);
        rv.layout(0, 0, 1080, 4000);
        rv.getLayoutManager().findViewByPosition(position).findViewById(R.id.btnContinue).performClick();
    }

    @Test
    public void merchantProductOpensItsLink() throws Exception {
        // No Custom Tabs service here (no Chrome): the link opens without a pre-warmed session.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        Activity a = products();
        RecyclerView list = a.findViewById(R.id.rvAffProduct);
        // Category 11 holds two products. The one at position 0 opens its link on continue; the
        // one at position 1 opens the share sheet.
        assertEquals(2, list.getAdapter().getItemCount());
        // A credit card: the earning, and the fee card with the joining and annual fee and the approval rate.
        View card = StandinSession.row(list, 0);
        // Amounts show the rupee sign, a space and two decimals, so 611 reads as 611.00.
        assertEquals("\u20b9 611.00", StandinSession.text(card, R.id.tvAmount));
        assertEquals(View.VISIBLE, card.findViewById(R.id.cardFees).getVisibility());
        assertEquals("\u20b9 0.00", StandinSession.text(card, R.id.tvJFee));
        assertEquals("\u20b9 499.00", StandinSession.text(card, R.id.tvAFee));
        assertEquals("Excellent", StandinSession.text(card, R.id.tvAR));
        clickContinue(list, 0);
        StandinSession.waitNet();
        // The started intent carries the product's apply link as its data.
        Intent tab = shadowOf(a).getNextStartedActivity();
        assertEquals("https://links.retailer.example/apply/111", tab.getDataString());
    }

    @Test
    public void feeCardFollowsTheProductType() throws Exception {
        // A savings account shows its minimum balance and creation time, and no approval rate.
        View account = StandinSession.row(products("21").findViewById(R.id.rvAffProduct), 0);
        assertEquals("\u20b9 711.00", StandinSession.text(account, R.id.tvAmount));
        assertEquals("Min Account Bal", StandinSession.text(account, R.id.tvJFeeLbl));
        assertEquals("\u20b9 10000.00", StandinSession.text(account, R.id.tvJFee));
        assertEquals("1 Day", StandinSession.text(account, R.id.tvAFee));
        assertEquals(View.GONE, account.findViewById(R.id.secAR).getVisibility());
        // A loan has no fee card.
        View loan = StandinSession.row(products("31").findViewById(R.id.rvAffProduct), 0);
        assertEquals(View.GONE, loan.findViewById(R.id.cardFees).getVisibility());
    }

    /** Opens the share sheet of the category's customer product (its "Click Here"). */
    private Activity shareSheetShown() throws Exception {
        Activity a = products();
        // Position 1 is the customer product, so continue raises the share sheet instead of
        // starting an activity.
        clickContinue((RecyclerView) a.findViewById(R.id.rvAffProduct), 1);
        StandinSession.waitNet();
        return a;
    }

    @Test
    public void shareSheetSendsAnSms() throws Exception {
        Activity a = shareSheetShown();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Demo Retailer", ((TextView) sheet.findViewById(R.id.tvName)).getText().toString());
        ((EditText) sheet.findViewById(R.id.etMobile)).setText("9820000001");
        sheet.findViewById(R.id.btnSms).performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals("smsto:9820000001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("https://links.retailer.example/apply/112"));
    }

    @Test
    public void shareSheetSendsTheCardToWhatsAppOnlyWhenItIsInstalled() throws Exception {
        Activity a = shareSheetShown();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // No messaging package is installed yet, so the click only shows a toast and starts
        // nothing.
        sheet.findViewById(R.id.imgwhatsApp).performClick();
        assertEquals("Whatsapp not installed in device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Installing only the business package is enough: the send intent is addressed to that
        // package.
        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        shadowOf(a.getPackageManager()).installPackage(business);
        sheet.findViewById(R.id.imgwhatsApp).performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://links.retailer.example/apply/112"));
        // The captured card goes as a stream under the app's file provider authority, with the
        // link as text.
        assertEquals("com.app.mfpay.files", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void shareSheetSharesTheCapturedCard() throws Exception {
        Activity a = shareSheetShown();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOtherOpen).performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("com.app.mfpay.files", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void detailsImageOpensItsPreview() throws Exception {
        // productId chooses the product the details screen loads.
        Activity d = Robolectric.buildActivity(AffiliateProductDetails.class, new Intent().putExtra("productId", "112").putExtra("title", "Product 112")).setup().get();
        StandinSession.waitNet();
        // The attribute list is filled from the server's answer, with five entries for product
        // 112.
        assertEquals(5, ((RecyclerView) d.findViewById(R.id.rvAttribute)).getAdapter().getItemCount());
        TabLayout tabs = d.findViewById(R.id.tab);
        // The second tab holds the image list. The first row() call lays that list out so its rows
        // bind and start loading, and the row is looked up again after the wait.
        tabs.selectTab(tabs.getTabAt(1));
        StandinSession.row(d.findViewById(R.id.rvImage), 0);
        StandinSession.waitNet();
        // The product's images and banner come from the stand-in's own address.
        ImageView image = StandinSession.row(d.findViewById(R.id.rvImage), 0).findViewById(R.id.imgContent);
        assertNotNull(image.getDrawable());
        // The count covers the whole class, since the server is shared; only this test opens the
        // details screen.
        assertEquals(1, StandinSession.server.requests("GET media/products/112-banner.png"));
        image.performClick();
        Intent preview = shadowOf(d).getNextStartedActivity();
        assertEquals(AffiliateProductImagePreview.class.getName(), preview.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(AffiliateProductImagePreview.class, preview).setup().get();
        assertEquals("Demo Retailer", ((TextView) shown.findViewById(R.id.tvName)).getText().toString());
        // A media row's share downloads its image and shares it from the media store.
        StandinSession.row(d.findViewById(R.id.rvImage), 0).findViewById(R.id.imgShare).performClick();
        StandinSession.waitNet();
        Intent shared = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("media", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // A video row's click starts the player with the full link in the videoUrl extra.
        StandinSession.row(d.findViewById(R.id.rvVideos), 0).findViewById(R.id.imgContent).performClick();
        Intent video = shadowOf(d).getNextStartedActivity();
        assertEquals("https://youtu.be/abc112", video.getStringExtra("videoUrl"));
        // The player loads its page once the network is up, and cues the video whose id the link
        // ends in once that page says it is ready.
        Activity player = Robolectric.buildActivity(AffiliateProductVideoPreview.class, video).setup().get();
        // Robolectric's connectivity shadow keeps the callbacks the player registered, and calling
        // onAvailable on each one reports a network without any real change.
        ConnectivityManager network = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        StandinSession.waitNet();
        WebView page = webViewIn(player.findViewById(R.id.youtube_player_view));
        ((YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        StandinSession.waitNet();
        // The failure message is the last loaded URL, so a mismatch shows what was actually
        // loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:cueVideo('abc112'"));
    }

    /**
     * Depth-first search of the view tree, returning the first WebView found or null. The loop's
     * instanceof check ends it at once for a view that is not a ViewGroup.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
