/*
 * Each onChanged value goes to the wrapped function, and its result is dropped. Equality and
 * hashing follow the wrapped function, so two wrappers around one function count as the same
 * observer.
 */
package welsabex.mobile.sdk.ui.onboard;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer.
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z;
        if (other instanceof Observer) {
            z = other instanceof FunctionAdapter;
        }
        else {
            z = false;
        }
        // Equal only to another object that is both an Observer and a FunctionAdapter delegating
        // to an equal function, which keeps equals consistent with hashCode below.
        return z && Intrinsics.areEqual((Object)this.getFunctionDelegate(), (Object)((FunctionAdapter)other).getFunctionDelegate());
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object object) {
        this.function.invoke(object);
    }
}
