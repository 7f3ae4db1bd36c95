package app.completable;

/**
 * Completes the given CompletableObserver if Action succeeds without exception
 */
public final class CompletableFromAction extends s7.a_2 {

    final v7.a_2 action;

    public CompletableFromAction(v7.a_2 action) {
        this.action = action;
    }

    @Override
    protected void f(s7.b_2 observer) {
        t7.b_2 d = t7.b_2.h();
        observer.b(d);

        // The action runs only if d.g() is still false after the observer received d.
        if (!d.g()) {
            try {
                action.run();
            } catch (Throwable ex) {
                u7.b_2.b(ex);
                // The error reaches the observer only while d.g() is false, else e8.a_2.l gets it.
                if (!d.g()) {
                    observer.d(ex);
                } else {
                    e8.a_2.l(ex);
                }
                return;
            }
            if (!d.g()) {
                observer.onComplete();
            }
        }
    }
}
