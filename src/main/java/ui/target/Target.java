/*
 * Contract for whatever receives an image load: it reports its size through getSize, gets start,
 * ready, failure and cleared callbacks, stores its Request, and hears lifecycle events through
 * LifecycleListener.
 */
package ui.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface Target<R> extends LifecycleListener {

    void getSize(SizeReadyCallback cb);

    void onLoadCleared(Drawable placeholder);

    void onLoadStarted(Drawable placeholder);

    Request getRequest();

    void setRequest(Request request);

    void onLoadFailed(Drawable errorDrawable);

    void removeCallback(SizeReadyCallback sizeReadyCallback);

    void onResourceReady(R resource, Transition<? super R> transition);
}
