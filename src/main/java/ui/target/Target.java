package ui.target;

import android.graphics.drawable.Drawable;

import r3.e_2;
import t3.b_2;

import o3.f_2;

public interface Target<R> extends f_2 {

    /**
     * The size is delivered through cb rather than returned.
     */
    void getSize(SizeReadyCallback cb);

    void onLoadCleared(Drawable placeholder);

    void onLoadStarted(Drawable placeholder);

    e_2 getRequest();

    void setRequest(e_2 request);

    void onLoadFailed(Drawable errorDrawable);

    void removeCallback(SizeReadyCallback sizeReadyCallback);

    void onResourceReady(R resource, b_2<? super R> transition);
}
