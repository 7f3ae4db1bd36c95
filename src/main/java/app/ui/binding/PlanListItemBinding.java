/*
 * Holds direct references to the card-rooted plan row and its five child views, so callers read
 * fields instead of searching the view tree. inflate builds the item_plan_list_item layout and
 * hands its root to bind. bind looks up each child by id and passes them all to the private
 * constructor. bind throws rather than return a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.card.MaterialCardView;

public final class PlanListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout secValid;

  @NonNull
  public final AppCompatTextView tvPlanAmount;

  @NonNull
  public final AppCompatTextView tvPlanDesc;

  @NonNull
  public final AppCompatTextView tvValidity;

  @NonNull
  public final AppCompatTextView tvValidityLabel;

  private PlanListItemBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout secValid,
      @NonNull AppCompatTextView tvPlanAmount, @NonNull AppCompatTextView tvPlanDesc,
      @NonNull AppCompatTextView tvValidity, @NonNull AppCompatTextView tvValidityLabel) {
    this.rootView = rootView;
    this.secValid = secValid;
    this.tvPlanAmount = tvPlanAmount;
    this.tvPlanDesc = tvPlanDesc;
    this.tvValidity = tvValidity;
    this.tvValidityLabel = tvValidityLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so parent only supplies
    // layout parameters for the root; the addView below does the attaching and needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup writes its id before searching, so breaking out of this block leaves id naming
    // the view that was not found; if tvPlanDesc and tvValidity are both absent, the message names
    // tvPlanDesc because it is checked first.
    missingId: {
      id = R.id.secValid;
      LinearLayout secValid = ViewBindings.findChildViewById(rootView, id);
      if (secValid == null) {
        break missingId;
      }

      id = R.id.tvPlanAmount;
      AppCompatTextView tvPlanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanAmount == null) {
        break missingId;
      }

      id = R.id.tvPlanDesc;
      AppCompatTextView tvPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDesc == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      AppCompatTextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvValidityLabel;
      AppCompatTextView tvValidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type fails here
      // with ClassCastException, after all children were found.
      return new PlanListItemBinding((MaterialCardView) rootView, secValid, tvPlanAmount,
          tvPlanDesc, tvValidity, tvValidityLabel);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
