/*
 * Glide view target that shows load states in an ImageView. Placeholder and error drawables go
 * straight to the view, while loaded resources go to the subclass through setResource. A resource
 * that is Animatable is kept and started, stopped and restarted on the lifecycle's onStop and
 * onStart, and stopped when the load is cleared.
 */
package ui.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class DrawableImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

    /**
     * Holds the current resource if it is Animatable, otherwise null; every setResourceInternal
     * call replaces it.
     */
    private Animatable animatable;

    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Clearing the resource first also resets animatable to null through startIfAnimatable,
        // before the placeholder is shown.
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    /**
     * Implements the ViewAdapter method that transitions call to put a drawable into the
     * ImageView.
     */
    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // With no transition, or when transition.transition returns false, the resource is handed to
        // setResource here. Otherwise setResource is not called, and only its animation is
        // started.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            startIfAnimatable(resource);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // The animation is stopped before setResourceInternal(null) drops the reference to it.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    private void setResourceInternal(Z resource) {
        setResource(resource);
        startIfAnimatable(resource);
    }

    private void startIfAnimatable(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    protected abstract void setResource(Z resource);

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
    
}
