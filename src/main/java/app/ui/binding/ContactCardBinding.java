/*
 * Wraps a LinearLayout that holds a banner image and two text views, a contact line and a name.
 * Only bind is offered, so the view must already exist. ImagePreviewBinding and
 * ShareBottomSheetBinding call it on their secFrame child to expose this card as a nested binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class ContactCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvName;

  private ContactCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBanner,
      @NonNull TextView tvContact, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.tvContact = tvContact;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, imgBanner, tvContact, tvName; if several views are missing, only
    // the first one reached is reported.
    missingId: {
      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, which in the nested case means the outer layout's
      // secFrame view must have that type.
      return new ContactCardBinding((LinearLayout) rootView, imgBanner, tvContact, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
