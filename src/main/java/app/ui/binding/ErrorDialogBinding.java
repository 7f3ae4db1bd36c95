/*
 * Binds the views of an error dialog to typed fields: a close button, an image, and two text views
 * for status and remark. They sit under a RelativeLayout root that is also exposed as container.
 * inflate creates the layout detached, adds it to a parent if asked, and hands it to bind. bind
 * resolves each child in order and throws a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same object as rootView, cast once more from the view passed to bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView status;

  private ErrorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton closeButton, @NonNull ImageView image,
      @NonNull RelativeLayout container, @NonNull TextView remark, @NonNull TextView status) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.image = image;
    this.container = container;
    this.remark = remark;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The order is close, image, tvRemark, tvStatus. If image and tvStatus are both absent, the
    // block breaks at image and only that name is reported.
    missingId: {
      id = R.id.close;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast sits between lookups, so a wrong root type raises a ClassCastException only
      // after close and image are found, and before the two text views are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvRemark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ErrorDialogBinding((RelativeLayout) rootView, closeButton, image, container,
          remark, status);
    }
    // Reached only by a break; the resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
