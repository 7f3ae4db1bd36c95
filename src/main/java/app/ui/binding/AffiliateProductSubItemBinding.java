/*
 * Finds the two text views of a sub-item row once and keeps them as fields. inflate creates the
 * row and passes it to bind. bind looks up each id in turn and either returns a binding with every
 * field set or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * Binding for R.layout.item_affiliate_product_sub_item.
 */
public final class AffiliateProductSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrefix;

  private AffiliateProductSubItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvPrefix) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPrefix = tvPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateProductSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflated row, not parent, comes back for bind. parent
    // still supplies the row's layout params.
    View root = inflater.inflate(R.layout.item_affiliate_product_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateProductSubItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last lookup, so a break carries it to the error path. If tvName is found but
    // tvPrefix is missing, the message names tvPrefix.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      return new AffiliateProductSubItemBinding((LinearLayout) rootView, tvName, tvPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
