/*
 * Redelivers a Completable source's completion or error to the downstream from a task run on the
 * given Scheduler. subscribeActual subscribes a DelayObserver to the source. The observer keeps
 * the upstream Disposable in its own atomic reference. On a terminal event it swaps in the
 * scheduled task's Disposable, so dispose cancels whichever one is current. An error waits in a
 * plain field between onError and run.
 */
package app.completable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Delivers the terminal event of the source on the given scheduler.
 */
public final class CompletableDelay extends Completable {

    final CompletableSource source;

    final Scheduler scheduler;

    public CompletableDelay(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new DelayObserver(observer, scheduler));
    }

    /**
     * The inherited AtomicReference slot holds the upstream Disposable first and the scheduled
     * task's Disposable after a terminal event.
     */
    static final class DelayObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver downstream;

        final Scheduler scheduler;

        /**
         * Written in onError before the task is scheduled, and read in run. A null value means run
         * delivers onComplete instead.
         */
        Throwable error;

        DelayObserver(CompletableObserver actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Passes this downstream, so its dispose goes through DisposableHelper.dispose on this reference.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            // replace stores the task's Disposable without disposing the upstream one, which has
            // already terminated. If the slot was already disposed, the new task is disposed
            // instead.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onComplete() {
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // Copies the error to a local and clears the field before calling downstream, so the
            // observer no longer holds the Throwable.
            Throwable localError = error;
            if (localError != null) {
                error = null;
                downstream.onError(localError);
            } else {
                downstream.onComplete();
            }
        }
    }
}
