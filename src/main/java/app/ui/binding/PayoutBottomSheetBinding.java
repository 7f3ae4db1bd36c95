/*
 * Binds layout_payout_bottom_sheet: a LinearLayout root with amount and PIN fields, cancel and
 * send buttons, a sender section, and four text views for account number, bank, beneficiary name
 * and wallet balance. Both inflate overloads end in bind, which resolves the nine children in
 * field order and returns a binding only if every one exists. The fields are public and final, so
 * callers use the views directly but cannot replace them with others.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class PayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * etAmount and etPin share the AppCompatEditText type; code that reads user input must pick the
   * field by name, because the type does not tell them apart.
   */
  @NonNull
  public final AppCompatEditText etAmount;

  @NonNull
  public final AppCompatEditText etPin;

  @NonNull
  public final AppCompatButton send_now;

  @NonNull
  public final LinearLayout senderLinear;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBeneName;

  @NonNull
  public final TextView tvWalletBalance;

  private PayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatEditText etAmount,
      @NonNull AppCompatEditText etPin, @NonNull AppCompatButton send_now,
      @NonNull LinearLayout senderLinear, @NonNull TextView tvAccountNumber,
      @NonNull TextView tvBankName, @NonNull TextView tvBeneName,
      @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etAmount = etAmount;
    this.etPin = etPin;
    this.send_now = send_now;
    this.senderLinear = senderLinear;
    this.tvAccountNumber = tvAccountNumber;
    this.tvBankName = tvBankName;
    this.tvBeneName = tvBeneName;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is built unattached; null with true
    // would fail, because the three-argument form calls addView on parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the value handed to bind is the sheet's
    // LinearLayout, not parent.
    View root = inflater.inflate(R.layout.layout_payout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run btnCancel, etAmount, etPin, send_now, senderLinear, then the four text views.
    // For example, with both tvBankName and tvBeneName missing, only tvBankName is named;
    // tvBeneName is reported only after tvBankName is restored.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etAmount;
      AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etPin;
      AppCompatEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.send_now;
      AppCompatButton send_now = ViewBindings.findChildViewById(rootView, id);
      if (send_now == null) {
        break missingId;
      }

      id = R.id.senderLinear;
      LinearLayout senderLinear = ViewBindings.findChildViewById(rootView, id);
      if (senderLinear == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBeneName;
      TextView tvBeneName = ViewBindings.findChildViewById(rootView, id);
      if (tvBeneName == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several neighbours share a type, such
      // as the two edit texts and the four text views, so a swap here would compile and attach
      // fields to the wrong views.
      return new PayoutBottomSheetBinding((LinearLayout) rootView, btnCancel, etAmount, etPin,
          send_now, senderLinear, tvAccountNumber, tvBankName, tvBeneName, tvWalletBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix to the resource name from getResourceName, which has the
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
