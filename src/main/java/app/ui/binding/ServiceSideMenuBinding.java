/*
 * Binds the item_service_side_menu layout: a RelativeLayout root with three images and a text
 * view. Field names differ from the layout ids they come from: imageView2 from
 * appCompatImageView2, bottomCorner from ivBottomCorner, topCorner from ivTopCorner, and
 * productName from tvProductName. Searching the layout by field name will not find these ids.
 * inflate builds the layout, and bind resolves the four children in order before constructing the
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class ServiceSideMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView bottomCorner;

  @NonNull
  public final AppCompatImageView topCorner;

  @NonNull
  public final AppCompatTextView productName;

  private ServiceSideMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView2, @NonNull RelativeLayout container,
      @NonNull AppCompatImageView bottomCorner, @NonNull AppCompatImageView topCorner,
      @NonNull AppCompatTextView productName) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.container = container;
    this.bottomCorner = bottomCorner;
    this.topCorner = topCorner;
    this.productName = productName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSideMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // container is the root view itself, cast again, so it and getRoot return the same object;
      // this cast runs after the first lookup, so a wrong root type is caught only once
      // appCompatImageView2 is found.
      RelativeLayout container = (RelativeLayout) rootView;

      // Order matters only for the message: if both corners are missing, ivBottomCorner is
      // reported.
      id = R.id.ivBottomCorner;
      AppCompatImageView bottomCorner = ViewBindings.findChildViewById(rootView, id);
      if (bottomCorner == null) {
        break missingId;
      }

      id = R.id.ivTopCorner;
      AppCompatImageView topCorner = ViewBindings.findChildViewById(rootView, id);
      if (topCorner == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // Passes the same root reference twice, once as rootView and once as container.
      return new ServiceSideMenuBinding((RelativeLayout) rootView, imageView2, container,
          bottomCorner, topCorner, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
