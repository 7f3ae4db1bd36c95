/*
 * Fetches device locations through the fused location client and reports each one as a
 * LocationOutcome. A one-off request first tries the current location. If that fails, it falls
 * back to a single high-frequency update that removes itself after its first result. If
 * registering that update fails, the caller receives an error outcome. Continuous updates go to a
 * PendingIntent and are started at most once per instance. If registering them fails, the last
 * known location, or the error, is posted to EventBus instead. Every path shares the client and
 * PendingIntent, which are built lazily from the constructor's context.
 */
package pritelio.mobile.sdk.util.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;

import app.location.NonCancellableToken;
import app.location.DebugFlags;
import app.location.EventBus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LocationFetcher {
    private final Lazy pendingIntent;
    /**
     * Set by the first startLocationUpdates call and never cleared here, so later calls on the
     * same instance return without registering, even when the first registration failed.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final Lazy fusedClient;

    public LocationFetcher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Both values are built on first access and then reused, so no client or PendingIntent
        // exists until a request needs one.
        pendingIntent = LazyKt.lazy(new PendingIntentProvider(context));
        fusedClient = LazyKt.lazy(new FusedClientProvider(context));
    }

    /**
     * Results and errors go to onUpdate, not to EventBus. Only the request's priority is used for
     * the first attempt. The permission lint check is suppressed, so the caller is expected to
     * hold location permission already.
     */
    @SuppressLint("MissingPermission")
    public final void requestCurrentLocation(LocationRequest request, Function1<? super LocationOutcome, Unit> onUpdate) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");

        // 1 Tentativo: posizione corrente
        Task<Location> task = getFusedClient().getCurrentLocation(request.getPriority(), new NonCancellableToken());

        // Wraps onUpdate so that a successful task yielding a null location is dropped rather than
        // reported.
        Function1 callback = new LocationFetcherCallback(onUpdate);
        // 2 In caso di errore: richiesta di un singolo aggiornamento
        task.addOnSuccessListener(location -> invokeCallback(callback, location))
                .addOnFailureListener(e -> onCurrentLocationFailure(this, onUpdate, e));
    }

    /**
     * A successful registration produces nothing here; the PendingIntent receives the updates, and
     * only a failure leads on to fallbackToLastLocation.
     */
    @SuppressLint({"MissingPermission"})
    public final void startLocationUpdates(LocationRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        if (this.started.getAndSet(true)) {
            return;
        }

        DebugFlags.isRequested();
        // Aggiornamenti in background tramite PendingIntent; in caso di errore ultima posizione nota
        getFusedClient().requestLocationUpdates(request, getPendingIntent())
                .addOnFailureListener(e -> fallbackToLastLocation(this, e));
    }

    /**
     * Static accessor that the anonymous LocationCallback uses to reach the shared client when it
     * unregisters itself.
     */
    public static final FusedLocationProviderClient getClientOf(LocationFetcher fetcher) { return fetcher.getFusedClient(); }

    /**
     * Posts a location outcome only when the task succeeded with a non-null result. A null result
     * posts nothing, and a failed task is reported by deliverFailure instead.
     */
    private static final void deliverLastLocation(Task<Location> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            return;
        }
        final Location result = task.getResult();
        if (result != null) {
            EventBus.getLocationResult().postValue(LocationOutcome.factory.ofLocation(result));
        }
    }

    private final FusedLocationProviderClient getFusedClient() { return (FusedLocationProviderClient) this.fusedClient.getValue(); }

    private final PendingIntent getPendingIntent() { return (PendingIntent) this.pendingIntent.getValue(); }

    /**
     * Failure path of getCurrentLocation. The debug checks do not change the outcome, and the
     * request always continues with one live update.
     */
    private static final void onCurrentLocationFailure(LocationFetcher fetcher, Function1 onUpdate, Exception error) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        Intrinsics.checkNotNullParameter(error, "error");
        // Valutazioni residue dei log di debug, senza output
        if (DebugFlags.isRequested()) {
            fetcher.getClass();
            error.getMessage();
        }
        if (DebugFlags.isRequested()) {
            fetcher.getClass();
        }
        requestSingleLocationUpdate(fetcher, onUpdate);
    }

    /**
     * Registers a callback on the main looper that handles only the first result it receives. It
     * then unregisters itself in finally, whether delivery succeeded or threw, so onUpdate gets at
     * most one location from this path.
     */
    private static final void requestSingleLocationUpdate(LocationFetcher fetcher, Function1<? super LocationOutcome, Unit> onUpdate) {
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                try {
                    Function1<? super LocationOutcome, Unit> function1 = onUpdate;
                    LocationOutcome.Factory factory = LocationOutcome.factory;
                    final Location lastLocation = result.getLastLocation();
                    // A result without a last location throws here; the catch below swallows it,
                    // so the caller is not notified.
                    Intrinsics.checkNotNull(lastLocation);

                    function1.invoke(factory.ofLocation(lastLocation));

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Rimozione degli aggiornamenti dopo il primo risultato
                    getClientOf(fetcher).removeLocationUpdates(this);
                }
            }
        };

        // Massima precisione, intervallo 100ms, minimo 50ms
        LocationRequest request = new LocationRequest.Builder(100, 100).setWaitForAccurateLocation(false).setMinUpdateIntervalMillis(50).setMaxUpdateDelayMillis(100).build();

        Intrinsics.checkNotNullExpressionValue(request, "Builder(Priority.PRIORIT\u2026\n                .build()");
        // If registration itself fails, the callback never runs, and the caller gets an error
        // outcome through deliverError instead.
        fetcher.getFusedClient().requestLocationUpdates(request, callback, Looper.getMainLooper())

                .addOnFailureListener(e -> deliverError(fetcher, onUpdate, e));
    }

    /**
     * Wraps the registration failure as an error outcome, so a failed fallback still reaches
     * onUpdate.
     */
    private static final void deliverError(LocationFetcher fetcher, Function1 onUpdate, Exception error) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        Intrinsics.checkNotNullParameter(error, "error");
        if (DebugFlags.isRequested()) {
            fetcher.getClass();
            error.getMessage();
        }
        onUpdate.invoke(LocationOutcome.factory.ofError(error));
    }

    /**
     * Adapter for the success listener. The location may be null and is passed on unchanged for
     * LocationFetcherCallback to filter.
     */
    private static final void invokeCallback(Function1 callback, Object location) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke(location);
    }

    /**
     * Posts an error outcome to EventBus when getLastLocation fails, the same channel that
     * deliverLastLocation uses for a success.
     */
    private static final void deliverFailure(Exception error) {
        Intrinsics.checkNotNullParameter(error, "error");
        EventBus.getLocationResult().postValue(LocationOutcome.factory.ofError(error));
    }

    /**
     * Failure path of startLocationUpdates, where the last known location replaces live updates.
     * On a failed task both listeners run, but deliverLastLocation returns early, so only the
     * error is posted.
     */
    private static final void fallbackToLastLocation(LocationFetcher fetcher, Exception e) {
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        Intrinsics.checkNotNullParameter(e, "e");
        if (DebugFlags.isRequested()) {
            fetcher.getClass();
            e.getMessage();
        }
        if (DebugFlags.isRequested()) {
            fetcher.getClass();
        }
        fetcher.getFusedClient().getLastLocation().addOnCompleteListener(task -> deliverLastLocation(task))

                .addOnFailureListener(e1 -> deliverFailure(e1));
    }
}
