/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: onChanged passes each value to the
 * function. Equality and hash code come from the wrapped function, so two wrappers around the same
 * function count as the same observer.
 */
package app.share2;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LambdaObserver<T> implements Observer<T>, FunctionAdapter {

    private final Function1 function;

    LambdaObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean b = false;
        // Anything that is not both an Observer and a FunctionAdapter never compares equal.
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        b = Intrinsics.areEqual(this.getFunctionDelegate(), (Object) (((FunctionAdapter) other).getFunctionDelegate()));
        return b;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Agrees with equals, which also compares the function delegates.
     */
    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(T t) {
        function.invoke(t);
    }
}
