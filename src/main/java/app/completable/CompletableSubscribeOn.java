/*
 * Moves the subscription to a Completable source onto a Scheduler thread. subscribeActual first
 * hands a SubscribeOnObserver to the downstream. It then schedules that observer as a Runnable
 * whose run subscribes it to the source, and keeps the scheduled Disposable in task. The
 * observer's atomic reference holds the upstream Disposable, and terminal events pass straight
 * through. dispose clears both the upstream reference and the scheduled task.
 */
package app.completable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Scheduler;

public final class CompletableSubscribeOn extends Completable {

    final CompletableSource source;

    final Scheduler scheduler;

    public CompletableSubscribeOn(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
        // The downstream gets parent before scheduling, so dispose works even before source.subscribe has run.
        observer.onSubscribe(parent);
        Disposable f = scheduler.scheduleDirect(parent);
        // task keeps the scheduled result so parent's dispose reaches it as well.
        parent.task.replace(f);
    }

    /**
     * A single object acts as the downstream's Disposable, the scheduled Runnable and the source's
     * observer.
     */
    static final class SubscribeOnObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver downstream;

        final CompletableSource source;

        /**
         * If dispose has already run, replace disposes the newly stored task at once.
         */
        final SequentialDisposable task;

        SubscribeOnObserver(CompletableObserver downstream, CompletableSource source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reports only the upstream reference; the state of task is not consulted.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // If dispose came before run, setOnce finds the slot disposed and disposes d right
            // away.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread, so the source's subscription side effects happen
            // there.
            source.subscribe(this);
        }
    }
}
