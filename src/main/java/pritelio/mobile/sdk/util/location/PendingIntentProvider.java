/*
 * Supplies the PendingIntent that receives background location updates, built by
 * LocationBroadcastReceiver's companion from the stored context. LocationFetcher calls it lazily,
 * once per fetcher, when updates are first started.
 */
package pritelio.mobile.sdk.util.location;

import android.app.PendingIntent;
import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PendingIntentProvider extends Lambda<PendingIntent> implements Function0<PendingIntent> {
    final Context context;

    @Override // kotlin.jvm.functions.Function0
    public final PendingIntent invoke() {
        LocationBroadcastReceiver.Companion companion = LocationBroadcastReceiver.Companion;
        return companion.create(context);
    }

    PendingIntentProvider(Context context) {
        super(0);
        this.context = context;
    }
}
