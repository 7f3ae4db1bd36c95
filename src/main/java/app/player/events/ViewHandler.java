/*
 * Binds a click callback to a View and releases held resources.
 */
package app.player.events;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ViewHandler {
    void bindClick(View view, Function0<Unit> onClick);
    void release();
}
