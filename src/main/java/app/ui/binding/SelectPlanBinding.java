/*
 * Gives the activity_select_plan screen typed access to fifteen views: a MaterialButton, a
 * MaterialCardView, an EditText, two ImageViews, two RecyclerViews, a ProgressBar, two
 * LinearLayouts and five TextViews. The one-argument inflate passes no parent and no attachment.
 * The three-argument form delegates to bind, which resolves every child by id in a fixed order and
 * builds the object only if all are present. The fields are final and set once, so a fresh inflate
 * needs a new bind call to get references to the new views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class SelectPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivBackPD;

  /**
   * Typed as TextView, unlike the two RecyclerView fields declared beside it.
   */
  @NonNull
  public final TextView rvNoData;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final RecyclerView rvPlanCategory;

  @NonNull
  public final ProgressBar rvPlanLoader;

  @NonNull
  public final LinearLayout secAmount;

  @NonNull
  public final LinearLayout secOperator;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSelectCircle;

  @NonNull
  public final TextView tvSelectOperator;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and each field is assigned once from a
   * view that bind has already checked for null.
   */
  private SelectPlanBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnPay,
      @NonNull MaterialCardView cardBack, @NonNull EditText etAmount, @NonNull ImageView imgIcon,
      @NonNull ImageView ivBackPD, @NonNull TextView rvNoData, @NonNull RecyclerView rvPlan,
      @NonNull RecyclerView rvPlanCategory, @NonNull ProgressBar rvPlanLoader,
      @NonNull LinearLayout secAmount, @NonNull LinearLayout secOperator,
      @NonNull TextView tvNumber, @NonNull TextView tvSelectCircle,
      @NonNull TextView tvSelectOperator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cardBack = cardBack;
    this.etAmount = etAmount;
    this.imgIcon = imgIcon;
    this.ivBackPD = ivBackPD;
    this.rvNoData = rvNoData;
    this.rvPlan = rvPlan;
    this.rvPlanCategory = rvPlanCategory;
    this.rvPlanLoader = rvPlanLoader;
    this.secAmount = secAmount;
    this.secOperator = secOperator;
    this.tvNumber = tvNumber;
    this.tvSelectCircle = tvSelectCircle;
    this.tvSelectOperator = tvSelectOperator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent only false is usable here, since the three-argument form would otherwise
    // call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the root is added by the addView
    // below, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.activity_select_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPlanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the most recently tried resource, so the code after this block knows which
    // lookup failed; the checks run in field order, so if etAmount and tvTitle are both missing
    // the message reports etAmount.
    missingId: {
      id = R.id.btnPay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cardBack;
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ivBackPD;
      ImageView ivBackPD = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPD == null) {
        break missingId;
      }

      id = R.id.rvNoData;
      TextView rvNoData = ViewBindings.findChildViewById(rootView, id);
      if (rvNoData == null) {
        break missingId;
      }

      // rvPlan and rvPlanCategory share the RecyclerView type, so swapping their ids would still
      // compile but bind each field to the other list.
      id = R.id.rvPlan;
      RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvPlan == null) {
        break missingId;
      }

      id = R.id.rvPlanCategory;
      RecyclerView rvPlanCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanCategory == null) {
        break missingId;
      }

      id = R.id.rvPlanLoader;
      ProgressBar rvPlanLoader = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanLoader == null) {
        break missingId;
      }

      id = R.id.secAmount;
      LinearLayout secAmount = ViewBindings.findChildViewById(rootView, id);
      if (secAmount == null) {
        break missingId;
      }

      id = R.id.secOperator;
      LinearLayout secOperator = ViewBindings.findChildViewById(rootView, id);
      if (secOperator == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSelectCircle;
      TextView tvSelectCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCircle == null) {
        break missingId;
      }

      id = R.id.tvSelectOperator;
      TextView tvSelectOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOperator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument here has passed its null check; the cast requires a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new SelectPlanBinding((RelativeLayout) rootView, btnPay, cardBack, etAmount, imgIcon,
          ivBackPD, rvNoData, rvPlan, rvPlanCategory, rvPlanLoader, secAmount, secOperator,
          tvNumber, tvSelectCircle, tvSelectOperator, tvTitle);
    }
    // Reached only by a break; getResourceName turns the failing id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
