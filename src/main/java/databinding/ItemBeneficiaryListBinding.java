/*
 * Binds one beneficiary row. inflate creates the row from its layout, and bind finds the four
 * TextViews by id and wraps them with the root LinearLayout. The first id not found stops the
 * lookups and throws NullPointerException with that id's resource name. Only the three-argument
 * inflate exists, so every caller must supply a parent, or null, and the attach flag.
 */
package databinding;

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
 * Binding for R.layout.item_beneficiary_list.
 */
public final class ItemBeneficiaryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvIfsc;

  @NonNull
  public final TextView tvName;

  private ItemBeneficiaryListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccount, @NonNull TextView tvBankName, @NonNull TextView tvIfsc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.tvBankName = tvBankName;
    this.tvIfsc = tvIfsc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeneficiaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the row that parent's LayoutParams. A
    // RecyclerView must get false here because it adds the rows itself.
    View root = inflater.inflate(R.layout.item_beneficiary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeneficiaryListBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the throw with id still naming the view that was missing.
    missingId: {
      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvIfsc;
      TextView tvIfsc = ViewBindings.findChildViewById(rootView, id);
      if (tvIfsc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemBeneficiaryListBinding((LinearLayout) rootView, tvAccount, tvBankName, tvIfsc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
