package app.completable;

import java.util.concurrent.atomic.AtomicReference;

import s7.h_2;

/**
 * Delivers the terminal event of the source on the given scheduler.
 */
public final class CompletableDelay extends s7.a_2 {

    final s7.c_2 source;

    final h_2 scheduler;

    public CompletableDelay(s7.c_2 source, h_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void f(s7.b_2 observer) {
        source.a(new DelayObserver(observer, scheduler));
    }

    static final class DelayObserver extends AtomicReference<t7.b_2> implements s7.b_2, t7.b_2, Runnable {

        final s7.b_2 downstream;

        final h_2 scheduler;

        Throwable error;

        DelayObserver(s7.b_2 actual, h_2 scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void b(t7.b_2 d) {
            // Passes this downstream, so its c goes through w7.a_2.a on this reference.
            if (w7.a_2.j(this, d)) {
                downstream.b(this);
            }
        }

        @Override
        public void d(Throwable e) {
            // Stored before scheduling so run sees it; a null error makes run complete instead.
            error = e;
            w7.a_2.d(this, scheduler.d(this));
        }

        @Override
        public void onComplete() {
            // Completion carries no value, so run decides from error alone.
            w7.a_2.d(this, scheduler.d(this));
        }

        @Override
        public void c() {
            w7.a_2.a(this);
        }

        @Override
        public boolean g() {
            return w7.a_2.b(get());
        }

        @Override
        public void run() {
            // Cleared before delivery so the object no longer holds the throwable; null means
            // completion.
            Throwable localError = error;
            if (localError != null) {
                error = null;
                downstream.d(localError);
            } else {
                downstream.onComplete();
            }
        }
    }
}
