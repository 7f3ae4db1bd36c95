/*
 * Registers an exported activity, RdServiceScreen, under the package named in its component, with
 * a filter for the capture and info actions. An implicit intent for either action then resolves to
 * that activity through the package manager.
 */
package standin.rdservice;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Host setup: the RD-service stand-in installed as the Mantra RD-service app, answering CAPTURE and INFO. */
public final class RdServiceApp {
    private RdServiceApp() {
    }

    public static void install() {
        ShadowPackageManager host = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName screen = new ComponentName("com.mantra.rdservice", RdServiceScreen.class.getName());
        host.addActivityIfNotPresent(screen).exported = true;
        IntentFilter filter = new IntentFilter("in.gov.uidai.rdservice.fp.CAPTURE");
        filter.addAction("in.gov.uidai.rdservice.fp.INFO");
        // An implicit startActivity adds the default category, so the filter matches only with it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        host.addIntentFilterForActivity(screen, filter);
    }
}
