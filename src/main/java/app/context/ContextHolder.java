/*
 * Holds one current Android Context and a set of listeners that are called with it when it becomes
 * available. attachContext stores the context before notifying each listener, and detachContext
 * only clears it and notifies nobody.
 */
package app.context;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder {
    /**
     * Volatile so that an attach or detach on one thread is seen by getContext and addListener on
     * another. Null means detached.
     */
    private volatile Context context;
    private final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<>();

    public Context getContext() {
        return this.context;
    }

    public void attachContext(Context ctx) {
        this.context = ctx;
        for (OnContextAvailableListener l : listeners) {
            l.onContextAvailable(ctx);
        }
    }

    public void detachContext() {
        this.context = null;
    }

    // A listener added while a context is attached is notified right away.
    public void addListener(OnContextAvailableListener l) {
        Context ctx = this.context;
        if (ctx != null) l.onContextAvailable(ctx);
        listeners.add(l);
    }

    public void removeListener(OnContextAvailableListener l) {
        listeners.remove(l);
    }
}
