/*
 * Gives typed access to the views of the layout_bottom_sheet_fing_matm layout, whose root is a
 * LinearLayout holding two buttons, an amount field, two radio buttons, two inner LinearLayouts
 * and a title. Both inflate overloads finish in bind, which looks up the eight children in a fixed
 * order. It stops at the first one missing and otherwise builds the instance through the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.app.mfpay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomSheetFingMatmBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnContinue;

  public final AppCompatEditText etAmount;

  public final RadioButton radioBE;

  public final RadioButton radioCW;

  public final LinearLayout secAmount;

  public final LinearLayout senderLinear;

  public final TextView tvTitle;

  private LayoutBottomSheetFingMatmBinding(LinearLayout rootView,
      AppCompatButton btnCancel, AppCompatButton btnContinue,
      AppCompatEditText etAmount, RadioButton radioBE,
      RadioButton radioCW, LinearLayout secAmount,
      LinearLayout senderLinear, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.etAmount = etAmount;
    this.radioBE = radioBE;
    this.radioCW = radioCW;
    this.secAmount = secAmount;
    this.senderLinear = senderLinear;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied and nothing is
   * attached.
   */
  public static LayoutBottomSheetFingMatmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBottomSheetFingMatmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added afterwards
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_fing_matm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBottomSheetFingMatmBinding bind(View rootView) {
    // Looks up every required child; the first missing one breaks out and is reported by its id.
    int id;
    // Any failed check leaves this block with a break, skipping the return. id still holds the
    // value set just before the failing lookup, so if radioCW and tvTitle are both missing,
    // radioCW is reported because it is checked earlier.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etAmount;
      // The result type comes from the variable, so a view with this id that is not an
      // AppCompatEditText throws ClassCastException rather than the missing-view error.
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.radioBE;
      RadioButton radioBE = ViewBindings.findChildViewById(rootView, id);
      if (radioBE == null) {
        break missingId;
      }

      id = R.id.radioCW;
      RadioButton radioCW = ViewBindings.findChildViewById(rootView, id);
      if (radioCW == null) {
        break missingId;
      }

      id = R.id.secAmount;
      LinearLayout secAmount = ViewBindings.findChildViewById(rootView, id);
      if (secAmount == null) {
        break missingId;
      }

      id = R.id.senderLinear;
      LinearLayout senderLinear = ViewBindings.findChildViewById(rootView, id);
      if (senderLinear == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, once all eight children are present, so bind expects this
      // layout's LinearLayout root.
      return new LayoutBottomSheetFingMatmBinding((LinearLayout) rootView, btnCancel, btnContinue,
          etAmount, radioBE, radioCW, secAmount, senderLinear, tvTitle);
    }
    // Turns the numeric id into its resource name for the message of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
