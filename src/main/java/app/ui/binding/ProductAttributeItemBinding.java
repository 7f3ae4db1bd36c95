/*
 * Binds item_affliliate_product_details_attributes, whose root is a MaterialCardView holding a
 * RecyclerView rvDes and a title TextView. Only the three-argument inflate exists, so callers
 * always supply a parent and choose whether to attach. bind also works on a view that was inflated
 * elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.card.MaterialCardView;

public final class ProductAttributeItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The binding only holds the reference; the caller still has to give the RecyclerView its
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvDes;

  @NonNull
  public final TextView tvTitle;

  private ProductAttributeItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvDes = rvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the MaterialCardView, not parent, is what bind
    // receives and casts.
    View root = inflater.inflate(R.layout.item_affliliate_product_details_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAttributeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvDes;
      RecyclerView rvDes = ViewBindings.findChildViewById(rootView, id);
      if (rvDes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // getRoot returns MaterialCardView, so callers can use card methods without a cast; a layout
      // whose root is not a card fails here with ClassCastException.
      return new ProductAttributeItemBinding((MaterialCardView) rootView, rvDes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
