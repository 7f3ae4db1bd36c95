/*
 * Builds the fused location client for a stored context when called as a no-argument function.
 * LocationFetcher wraps it in a lazy value, so the client is only created the first time a request
 * needs it. A null client fails the check with an exception that names the call.
 */
package pritelio.mobile.sdk.util.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FusedClientProvider extends Lambda<FusedLocationProviderClient> implements Function0<FusedLocationProviderClient> {
    final Context context;

    @Override // kotlin.jvm.functions.Function0
    public final FusedLocationProviderClient invoke() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient((Context) context);
        Intrinsics.checkNotNullExpressionValue(fusedLocationProviderClient, "getFusedLocationProviderClient(context)");
        return fusedLocationProviderClient;
    }

    FusedClientProvider(Context context) {
        super(0);
        this.context = context;
    }
}
