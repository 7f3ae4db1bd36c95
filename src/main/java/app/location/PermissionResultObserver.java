package app.location;

import androidx.lifecycle.Observer;

import e9.u_2;
import q9.l_2;
import r9.m_2;

public final class PermissionResultObserver implements Observer<String> {


    private final l_2<Throwable, u_2> onResult;

    public PermissionResultObserver(l_2<? super Throwable, u_2> onResult) {
        m_2.f(onResult, "onResult");

        this.onResult = (l_2<Throwable, u_2>) onResult;
    }

    @Override
    public void onChanged(String status) {
        m_2.f(status, "status");
        if (DebugFlags.isRequested()) {

        }

        // Cleared before onResult runs, so the callback already sees no location attempt in
        // progress.
        EventBus.getLocating().set(false);
        // Only the exact status "granted" succeeds; onResult then gets null, otherwise a Throwable
        // carrying the status.
        if (m_2.a(status, "granted")) {
            if (DebugFlags.isRequested()) {

            }
            onResult.invoke(null);
        } else {
            if (DebugFlags.isRequested()) {

            }
            onResult.invoke(new Throwable(status));
        }
        EventBus.getPermissionStatus().l(this);
        EventBus.getPermissionStatus().k(null);
    }
}
