/*
 * Wraps a carousel item layout whose root is a lone ImageView, so that one view is both the root
 * and the image field.
 */
package app.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import com.app.mfpay.R;

public final class ItemCarouselBinding implements ViewBinding {
  private final ImageView rootView;

  public final ImageView image;

  private ItemCarouselBinding(ImageView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ItemCarouselBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not an ImageView fails here with a ClassCastException.
    ImageView image = (ImageView) rootView;

    return new ItemCarouselBinding(image, image);
  }

  public static ItemCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the inflated item rather than the parent, and the
    // item is attached afterwards only on request.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
