/*
 * Binds activity_intro_slider, a RelativeLayout root holding an ImageCarousel from the
 * whynotimagecarousel library and a RelativeLayout named secNext. inflate creates the tree, and
 * bind finds both children by id and throws if either is absent. Callers therefore get non-null
 * references or an exception, never a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class IntroSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageCarousel carousel;

  @NonNull
  public final RelativeLayout secNext;

  private IntroSliderBinding(@NonNull RelativeLayout rootView, @NonNull ImageCarousel carousel,
      @NonNull RelativeLayout secNext) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.secNext = secNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps root as the inflated RelativeLayout. The addView below attaches it when
    // asked, and bind still receives the RelativeLayout that its cast requires.
    View root = inflater.inflate(R.layout.activity_intro_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.carousel;
      ImageCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.secNext;
      RelativeLayout secNext = ViewBindings.findChildViewById(rootView, id);
      // secNext has the same RelativeLayout type as the root, but it is a separate child found by
      // id; findChildViewById searches only below the root, so the root itself is never matched.
      if (secNext == null) {
        break missingId;
      }

      return new IntroSliderBinding((RelativeLayout) rootView, carousel, secNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
