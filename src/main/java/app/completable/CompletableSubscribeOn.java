package app.completable;

import java.util.concurrent.atomic.AtomicReference;

import s7.h_2;

public final class CompletableSubscribeOn extends s7.a_2 {

    final s7.c_2 source;

    final h_2 scheduler;

    public CompletableSubscribeOn(s7.c_2 source, h_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void f(s7.b_2 observer) {
        SubscribeOnObserver parent = new SubscribeOnObserver(observer, source);
        // The downstream gets parent before scheduling, so c works even before source.a has run.
        observer.b(parent);
        t7.b_2 f = scheduler.d(parent);
        // task keeps the scheduled result so parent's c reaches it as well.
        parent.task.a(f);
    }

    static final class SubscribeOnObserver extends AtomicReference<t7.b_2> implements s7.b_2, t7.b_2, Runnable {

        final s7.b_2 downstream;

        final s7.c_2 source;

        final w7.d_2 task;

        SubscribeOnObserver(s7.b_2 downstream, s7.c_2 source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new w7.d_2();
        }

        @Override
        public void c() {
            w7.a_2.a(this);
            task.c();
        }

        @Override
        public boolean g() {
            return w7.a_2.b(get());
        }

        @Override
        public void b(t7.b_2 d) {
            // Only stored, not forwarded: the downstream already holds parent.
            w7.a_2.j(this, d);
        }

        @Override
        public void d(Throwable e) {
            downstream.d(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void run() {
            // Subscribes on the scheduler's thread; events then pass straight to the downstream
            // without rescheduling.
            source.a(this);
        }
    }
}
