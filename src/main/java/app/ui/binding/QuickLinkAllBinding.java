/*
 * Binds the quick-link list screen, whose LinearLayout root holds a back image and a RecyclerView.
 * inflate builds the tree without letting the inflater attach it. bind then resolves both children
 * and, if either is absent, throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * Binding for R.layout.activity_quick_link_all.
 */
public final class QuickLinkAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvServiceItems;

  private QuickLinkAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull RecyclerView rvServiceItems) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvServiceItems = rvServiceItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLinkAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLinkAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_link_all, parent, false);
    // parent is touched only when attachToParent is true, so that case needs a non-null parent;
    // otherwise the caller adds getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLinkAllBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgBack first, then rvServiceItems. If imgBack is missing, the message names it
    // and rvServiceItems is never looked up.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvServiceItems;
      RecyclerView rvServiceItems = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceItems == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new QuickLinkAllBinding((LinearLayout) rootView, imgBack, rvServiceItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
