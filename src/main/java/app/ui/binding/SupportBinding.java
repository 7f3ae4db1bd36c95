/*
 * Binds the activity_support layout: a RelativeLayout root with a Lottie animation view, three
 * images and two text views. Field names follow a different pattern from the layout ids:
 * lottieAnimation from animLottie, callImage from imgCall, closeImage from imgClose, emailImage
 * from imgEmail, supportEmail from tvSupportEmail, and supportMobile from tvSupportMobile. Both
 * inflate forms end in bind, which builds the object only after all six views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.mfpay.R;

public final class SupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ImageView callImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView supportMobile;

  private SupportBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ImageView callImage,
      @NonNull ImageView closeImage, @NonNull ImageView emailImage, @NonNull TextView supportEmail,
      @NonNull TextView supportMobile) {
    this.rootView = rootView;
    this.lottieAnimation = lottieAnimation;
    this.callImage = callImage;
    this.closeImage = closeImage;
    this.emailImage = emailImage;
    this.supportEmail = supportEmail;
    this.supportMobile = supportMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout parameters; attaching is done separately below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The checks run from animLottie first to tvSupportMobile last; if imgClose and tvSupportEmail
    // were both absent, imgClose would be named.
    missingId: {
      id = R.id.animLottie;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.imgCall;
      ImageView callImage = ViewBindings.findChildViewById(rootView, id);
      if (callImage == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgEmail;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.tvSupportEmail;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.tvSupportMobile;
      TextView supportMobile = ViewBindings.findChildViewById(rootView, id);
      if (supportMobile == null) {
        break missingId;
      }

      // All six references are non-null here; the cast needs a RelativeLayout root and throws
      // ClassCastException otherwise.
      return new SupportBinding((RelativeLayout) rootView, lottieAnimation, callImage, closeImage,
          emailImage, supportEmail, supportMobile);
    }
    // Only reached by a break, using the id left from the last assignment to build a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
