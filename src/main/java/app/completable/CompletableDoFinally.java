/*
 * Wraps a Completable so that a user Action runs after the downstream gets onComplete or onError,
 * or after a downstream dispose has been passed upstream. DoFinallyObserver sits between the
 * source and the downstream and hands itself down as the Disposable. Its AtomicInteger value,
 * going from 0 to 1, is the once-flag shared by all three paths. Failures of the action are
 * reported to RxJavaPlugins.onError unless they are fatal.
 */
package app.completable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs onFinally once, after the downstream has terminated or after dispose has been forwarded upstream.
 */
public final class CompletableDoFinally extends Completable {

    final CompletableSource source;
    final Action onFinally;

    public CompletableDoFinally(CompletableSource source, Action onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new DoFinallyObserver(observer, onFinally));
    }

    static final class DoFinallyObserver extends AtomicInteger implements CompletableObserver, Disposable {

        final CompletableObserver downstream;
        final Action onFinally;

        /**
         * Set only in onSubscribe. dispose and isDisposed depend on onSubscribe having run first.
         */
        Disposable upstream;

        DoFinallyObserver(CompletableObserver observer, Action onFinally) {
            this.downstream = observer;
            this.onFinally = onFinally;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts d only while upstream is still null. A second Disposable is
            // disposed and reported instead.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                // Hands this wrapper downstream, not d, so a downstream dispose also triggers the
                // finally action.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            runFinally();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            // The downstream is notified before the action runs, so the action sees a downstream
            // that has already terminated.
            downstream.onError(e);
            runFinally();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        // Runs the action at most once, whichever terminal event comes first.
        void runFinally() {
            // Example: onComplete flips 0 to 1 and runs the action. A later dispose finds 1, so
            // compareAndSet fails and the action is skipped.
            if (compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown. Others cannot reach the downstream, which has
                    // already terminated, so they go to the global handler.
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
