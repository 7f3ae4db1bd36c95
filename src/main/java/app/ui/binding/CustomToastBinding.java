/*
 * Binds the views of a toast layout to typed fields: an error image, a message text and a
 * background layout under a RelativeLayout root. inflate builds it detached, attaches it on
 * request, and passes it to bind. bind looks up the three children before casting the root and
 * throws with the first missing id's name if any lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout toastBack;

  /**
   * The same object as rootView; bind assigns both from one cast root.
   */
  @NonNull
  public final RelativeLayout container;

  private CustomToastBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorImage,
      @NonNull TextView message, @NonNull LinearLayout toastBack,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.message = message;
    this.toastBack = toastBack;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Checks imgError, then message, then toast_back. The first null ends the block, and id still
    // holds the id of that lookup for the error below.
    missingId: {
      id = R.id.imgError;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.toast_back;
      LinearLayout toastBack = ViewBindings.findChildViewById(rootView, id);
      if (toastBack == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root that is not a RelativeLayout throws a
      // ClassCastException only once the children are found.
      RelativeLayout container = (RelativeLayout) rootView;

      return new CustomToastBinding((RelativeLayout) rootView, errorImage, message, toastBack,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
