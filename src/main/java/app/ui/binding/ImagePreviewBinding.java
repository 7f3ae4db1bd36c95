/*
 * Binds activity_image_preview: a RelativeLayout root with a back icon, two share icons, a share
 * section, and a secFrame child that is itself bound as a ContactCardBinding. bind resolves the
 * flat views directly and delegates secFrame to ContactCardBinding.bind, so one call yields
 * references into both levels of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOtherShare;

  @NonNull
  public final ImageView imgWShare;

  /**
   * Exposes the nested card's own fields, such as secFrame.tvName, rather than a plain View;
   * secFrame.getRoot() is the view found under R.id.secFrame.
   */
  @NonNull
  public final ContactCardBinding secFrame;

  @NonNull
  public final LinearLayout secShare;

  private ImagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgOtherShare, @NonNull ImageView imgWShare,
      @NonNull ContactCardBinding secFrame, @NonNull LinearLayout secShare) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgOtherShare = imgOtherShare;
    this.imgWShare = imgWShare;
    this.secFrame = secFrame;
    this.secShare = secShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgOtherShare;
      ImageView imgOtherShare = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherShare == null) {
        break missingId;
      }

      id = R.id.imgWShare;
      ImageView imgWShare = ViewBindings.findChildViewById(rootView, id);
      if (imgWShare == null) {
        break missingId;
      }

      id = R.id.secFrame;
      // Looked up as a plain View because its class only matters to ContactCardBinding, whose bind
      // casts it to LinearLayout.
      View secFrame = ViewBindings.findChildViewById(rootView, id);
      if (secFrame == null) {
        break missingId;
      }
      // If the card lacks one of its children, the NullPointerException comes from
      // ContactCardBinding.bind and names the card's missing id. In that case the throw below is
      // not reached, and secShare is never looked up.
      ContactCardBinding binding_secFrame = ContactCardBinding.bind(secFrame);

      id = R.id.secShare;
      LinearLayout secShare = ViewBindings.findChildViewById(rootView, id);
      if (secShare == null) {
        break missingId;
      }

      // The nested binding is stored rather than the raw secFrame view, so callers reach the card
      // only through ContactCardBinding fields.
      return new ImagePreviewBinding((RelativeLayout) rootView, imgBack, imgOtherShare, imgWShare,
          binding_secFrame, secShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
