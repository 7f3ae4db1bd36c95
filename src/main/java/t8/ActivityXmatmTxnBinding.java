/*
 * Binding for a layout with no views given ids, so bind only casts the root to RelativeLayout and
 * stores it for getRoot. The one-argument inflate passes no parent and no attach. The
 * three-argument form inflates against the parent for its LayoutParams and adds the view itself
 * only when attachToParent is true.
 */
package t8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.mfpay.R;

/**
 * Binding for R.layout.activity_xmatm_txn.
 */
public final class ActivityXmatmTxnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityXmatmTxnBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXmatmTxnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXmatmTxnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xmatm_txn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXmatmTxnBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the view is not a RelativeLayout.
    return new ActivityXmatmTxnBinding((RelativeLayout) rootView);
  }
}
