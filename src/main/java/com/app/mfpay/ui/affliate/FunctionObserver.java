/*
 * Adapts a Kotlin Function1 to a LiveData Observer, forwarding each emitted value to the function
 * unchanged. Equality and hash code come from the wrapped function, so two wrappers around the
 * same function compare equal and hash alike.
 */
package com.app.mfpay.ui.affliate;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1<?, ?> function;

    FunctionObserver(Function1<?, ?> function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        ((Function1) this.function).invoke(t);
    }

    @Override
    public final boolean equals(Object it) {
        // Another object counts as equal only if it is both an Observer and a FunctionAdapter.
        if (!(it instanceof Observer) || !(it instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) it).getFunctionDelegate());
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
