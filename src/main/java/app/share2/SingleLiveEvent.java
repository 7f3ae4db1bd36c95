package app.share2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.u_2;

import java.util.concurrent.atomic.AtomicBoolean;

import q9.l_2;

import r9.m_2;
import r9.n_2;

public final class SingleLiveEvent<T> extends u_2<T> {

    public static final Companion companion = new Companion(null);
    private final static String TAG = SingleLiveEvent.class.getSimpleName();
    /**
     * Set for each value passed to m, and cleared by the first observer that receives it, so a
     * value is delivered at most once.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> e) {
        m_2.f((Object) owner, "owner");
        m_2.f((Object) e, "observer");

        f();

        // Forwards a value to the observer only if one is pending
        final class ChangeDispatcher extends n_2 implements l_2 {

            @Override
            public Object invoke(Object o) {
                invoke_2((T) o);
                return e9.u_2.a;
            }

            public final void invoke_2(T t) {
                // compareAndSet lets only one observer take a pending value. When several
                // observers are registered, the others skip it.
                if (pending.compareAndSet(true, false)) {
                    e.onChanged(t);
                }
            }

            ChangeDispatcher() {
                super(1);
            }

        }

        ChangeDispatcher dispatcher = new ChangeDispatcher();

        super.observe(owner, new LambdaObserver(dispatcher));
    }

    @Override
    public void m(T t) {
        // Set before super.m so any delivery that call triggers finds the value pending.
        pending.set(true);
        super.m(t);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(r9.g_2 defaultConstructorMarker) {
            this();
        }

    }

}
