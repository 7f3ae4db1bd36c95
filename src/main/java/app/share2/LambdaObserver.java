package app.share2;

import androidx.lifecycle.Observer;

import q9.l_2;

import r9.h_2;
import r9.m_2;

/**
 * Observer that forwards each value to the wrapped function. Its hash code is the function's, so
 * wrappers around one function hash alike.
 */
final class LambdaObserver<T> implements Observer<T>, h_2 {

    private final l_2 function;

    LambdaObserver(l_2 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean b = false;
        // Anything that is not both an Observer and an h_2 never compares equal.
        if (!(other instanceof Observer) || !(other instanceof h_2)) {
            return false;
        }
        b = m_2.a(this.getFunctionDelegate(), (Object) (((h_2) other).getFunctionDelegate()));
        return b;
    }

    @Override
    public final e9.c_2<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(T t) {
        function.invoke(t);
    }
}
