package app.share2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static final Companion companion = new Companion(null);
    private final static String TAG = SingleLiveEvent.class.getSimpleName();
    /**
     * Set for each value passed to setValue, and cleared by the first observer that receives it, so a
     * value is delivered at most once.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> e) {
        Intrinsics.checkNotNullParameter((Object) owner, "owner");
        Intrinsics.checkNotNullParameter((Object) e, "observer");

        hasActiveObservers();

        // Forwards a value to the observer only if one is pending
        final class ChangeDispatcher extends Lambda implements Function1 {

            @Override
            public Object invoke(Object o) {
                invoke_2((T) o);
                return Unit.INSTANCE;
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
    public void setValue(T t) {
        // Set before super.setValue so any delivery that call triggers finds the value pending.
        pending.set(true);
        super.setValue(t);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }

}
