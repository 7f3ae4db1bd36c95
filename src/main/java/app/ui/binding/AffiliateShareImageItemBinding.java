/*
 * Keeps the three image views of a share-image row after a single lookup. inflate builds the row
 * under an optional parent and hands it to bind. bind searches for each id in field order and
 * creates the binding only when all three are found; otherwise it throws with the resource name of
 * the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * Binding for R.layout.item_affiliate_share_image.
 */
public final class AffiliateShareImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgShareAlt;

  private AffiliateShareImageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgContent, @NonNull ImageView imgShare, @NonNull ImageView imgShareAlt) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.imgShare = imgShare;
    this.imgShareAlt = imgShareAlt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateShareImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent instead of the row. Passing false and
    // adding the row afterwards keeps the row as the value bind receives.
    View root = inflater.inflate(R.layout.item_affiliate_share_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateShareImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still set to that view. For example, if the
    // first two views are found and imgShareAlt is missing, the error reports imgShareAlt.
    missingId: {
      id = R.id.imgContent;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgShareAlt;
      ImageView imgShareAlt = ViewBindings.findChildViewById(rootView, id);
      if (imgShareAlt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AffiliateShareImageItemBinding((LinearLayout) rootView, imgContent, imgShare, imgShareAlt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
