package app.player.events;

import android.view.View;

import e9.u_2;
import q9.a_2;

/**
 * One handler may bind clicks for several views, each with its own onClick.
 */
public interface ViewHandler {
    void bindClick(View view, a_2<u_2> onClick);
    void release();
}
