package app.completable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs onFinally once, after the downstream has terminated or after c has been forwarded upstream.
 */
public final class CompletableDoFinally extends s7.a_2 {

    final s7.c_2 source;
    final v7.a_2 onFinally;

    public CompletableDoFinally(s7.c_2 source, v7.a_2 onFinally) {
        this.source = source;
        this.onFinally = onFinally;
    }

    @Override
    protected void f(s7.b_2 observer) {
        source.a(new DoFinallyObserver(observer, onFinally));
    }

    /**
     * The inherited int is the once flag: 0 until runFinally claims it, then 1.
     */
    static final class DoFinallyObserver extends AtomicInteger implements s7.b_2, t7.b_2 {

        final s7.b_2 downstream;
        final v7.a_2 onFinally;

        t7.b_2 upstream;

        DoFinallyObserver(s7.b_2 observer, v7.a_2 onFinally) {
            this.downstream = observer;
            this.onFinally = onFinally;
        }

        @Override
        public void b(t7.b_2 d) {
            if (w7.a_2.k(upstream, d)) {
                upstream = d;
                // Hands this wrapper downstream, not d, so a downstream c also triggers the
                // finally action.
                downstream.b(this);
            }
        }

        @Override
        public void c() {
            upstream.c();
            runFinally();
        }

        @Override
        public boolean g() {
            return upstream.g();
        }

        @Override
        public void d(Throwable e) {
            // The downstream is notified first and the action runs after it, as with onComplete.
            downstream.d(e);
            runFinally();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            runFinally();
        }

        // Runs the action at most once, whichever terminal event comes first.
        void runFinally() {
            if (compareAndSet(0, 1)) {
                try {
                    onFinally.run();
                } catch (Throwable ex) {
                    u7.b_2.b(ex);
                    e8.a_2.l(ex);
                }
            }
        }
    }
}
