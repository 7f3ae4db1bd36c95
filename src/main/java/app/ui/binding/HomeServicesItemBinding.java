/*
 * Binds a services section that holds a header text, a second text view and a nested list. inflate
 * creates the section and bind resolves rvItems, tvServiceHeader and tvServiceMore in that order.
 * Any missing view aborts binding with a NullPointerException naming it, so a returned binding
 * always has all three fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * Binding for R.layout.item_home_services.
 */
public final class HomeServicesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvServiceHeader;

  @NonNull
  public final TextView tvServiceMore;

  private HomeServicesItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvItems, @NonNull TextView tvServiceHeader, @NonNull TextView tvServiceMore) {
    this.rootView = rootView;
    this.rvItems = rvItems;
    this.tvServiceHeader = tvServiceHeader;
    this.tvServiceMore = tvServiceMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflated section as the returned view by not attaching through the inflater.
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_home_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeServicesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If rvItems is missing, id stays R.id.rvItems and neither
    // text view is searched.
    missingId: {
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvServiceHeader;
      TextView tvServiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceHeader == null) {
        break missingId;
      }

      id = R.id.tvServiceMore;
      TextView tvServiceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMore == null) {
        break missingId;
      }

      // All three views were found. The root must also be a LinearLayout, or the cast throws.
      return new HomeServicesItemBinding((LinearLayout) rootView, rvItems, tvServiceHeader, tvServiceMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
