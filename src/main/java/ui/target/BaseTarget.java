package ui.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * Target with a fixed size. getSize answers immediately with the constructor's dimensions, and
 * removeCallback has nothing to undo.
 */
public abstract class BaseTarget<T> implements Target<T> {

    private final int width;
    private final int height;
    private Request request;

    public BaseTarget() {
        // Passes Integer.MIN_VALUE for both sides, so Util.isValidDimensions must accept it or the no-argument
        // constructor throws.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public BaseTarget(int width, int height) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height);
        }
        this.width = width;
        this.height = height;
    }
    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The callback runs synchronously, before getSize returns.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void setRequest(Request request) {
        // Only stores the request; this class never clears it itself.
        this.request = request;
    }

    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Default implementation does nothing.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Default implementation does nothing.
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        // Lifecycle events are unused by default.
    }

    @Override
    public void onStop() {
        // Lifecycle events are unused by default.
    }
}
