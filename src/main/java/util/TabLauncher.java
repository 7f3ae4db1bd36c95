/*
 * Opens a URL in a Chrome Custom Tab and offers JSON serialization through one shared Gson.
 * openInChromeTab starts binding to Chrome's custom tabs service, whose callback later stores a
 * client and a session. It then builds a styled CustomTabsIntent with whatever session is held at
 * that moment and launches it. gson2 and toJson2 share a lazily created Gson built by GsonFactory,
 * so HTML characters are not escaped in their output.
 */
package util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import resources.Color;
import resources.Drawable2;

// Extension for opening Chrome Custom Tabs
public final class TabLauncher {
    public static final void openInChromeTab(String url, Activity activity) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Nothing is opened for a blank url.
        if (!kotlin.text.StringsKt.isBlank(url)) {
            // Ref holders let the anonymous connection callback write the client and session into
            // variables that this method can read.
            final Ref.ObjectRef<CustomTabsClient> clientRef = new Ref.ObjectRef<>();
            final Ref.ObjectRef<CustomTabsSession> sessionRef = new Ref.ObjectRef<>();

            // Any exception from binding, building or launching is swallowed, so on failure
            // nothing opens and the caller gets no signal.
            try {
                CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new CustomTabsServiceConnection() {
                    @Override
                    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                        Intrinsics.checkNotNullParameter(componentName, "componentName");
                        Intrinsics.checkNotNullParameter(customTabsClient, "customTabsClient");
                        clientRef.element = customTabsClient;
                        if (customTabsClient != null) {
                            // Warmup with flags 0 asks the browser process to start early; the
                            // session created next ties later tab intents to this client.
                            customTabsClient.warmup(0L);
                        }
                        sessionRef.element = clientRef.element != null
                                ? clientRef.element.newSession(null)
                                : null;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        Intrinsics.checkNotNullParameter(name, "name");
                        // Only the client is cleared on disconnect; sessionRef keeps its last
                        // value.
                        clientRef.element = null;
                    }
                });

                CustomTabColorSchemeParams colorParams = new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(activity, Color.colorPrimary))
                        .build();
                Intrinsics.checkNotNullExpressionValue(colorParams, "Builder().setToolbarColo\u2026or.colorPrimary)).build()");

                // Shows the page title, hides the URL bar while scrolling, turns off the share
                // action and Instant Apps, and uses the xettle_ic_back drawable as the close icon.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(sessionRef.element)
                        .setShowTitle(true)
                        .setUrlBarHidingEnabled(true)
                        .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                        .setInstantAppsEnabled(false)
                        .setCloseButtonIcon(android.graphics.BitmapFactory.decodeResource(activity.getResources(), resources.Drawable2.xettle_ic_back))
                        .setDefaultColorSchemeParams(colorParams)
                        .build();
                Intrinsics.checkNotNullExpressionValue(customTabsIntent, "Builder(mCustomTabsSessi\u2026\n                .build()");

                // NO_HISTORY drops the tab from the history stack once the user leaves it, and
                // NEW_TASK lets it start in its own task.
                customTabsIntent.intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                customTabsIntent.launchUrl(activity, Uri.parse(url));
            } catch (Exception ignored) {
            }
        }
    }


    public static final Gson gson2() {
        // The first call builds the Gson through GsonFactory; because lazy defaults to
        // synchronized mode, later calls from any thread get that same instance.
        final Gson gSon = gsonLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(gSon, "<get-gSon>(...)");
        return gSon;
    }

    public static final String toJson2(Object $this$toJson) {
        // A null argument serializes to the text null, and the output keeps HTML characters
        // unescaped.
        String json = gson2().toJson($this$toJson);
        Intrinsics.checkNotNullExpressionValue(json, "gSon.toJson(this)");
        return json;
    }

    private static final Lazy<Gson> gsonLazy = LazyKt.lazy(GsonFactory.INSTANCE);
}
