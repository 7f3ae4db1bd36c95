/*
 * Binds the layout_enter_pin_bottom_sheet layout: a LinearLayout root holding a PIN field, two
 * buttons, a provider logo, two LinearLayout sections and three text views for title, number and
 * amount. The one-argument inflate builds a detached view, and the three-argument form can also
 * attach it. Both end in bind, which resolves all nine children in turn. The fields are final, so
 * a binding keeps pointing at the views it was built from; a new view tree needs a new inflate or
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

public final class EnterPinBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatEditText etPin;

  @NonNull
  public final ImageView imgLogoProvider;

  @NonNull
  public final LinearLayout secPin;

  @NonNull
  public final AppCompatButton send_now;

  @NonNull
  public final LinearLayout senderLinear;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private EnterPinBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatEditText etPin,
      @NonNull ImageView imgLogoProvider, @NonNull LinearLayout secPin,
      @NonNull AppCompatButton send_now, @NonNull LinearLayout senderLinear,
      @NonNull TextView tvAmount, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etPin = etPin;
    this.imgLogoProvider = imgLogoProvider;
    this.secPin = secPin;
    this.send_now = send_now;
    this.senderLinear = senderLinear;
    this.tvAmount = tvAmount;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPinBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a view with no parent, and the root's layout_ attributes are
    // not applied; the caller is then responsible for placing it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPinBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_enter_pin_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true; the null-parent overload above always
    // passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPinBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every one of the nine views is required. For example, removing etPin from the layout makes
    // the second lookup return null, id stays R.id.etPin, and the message names that resource. A
    // view with the right id but a different class fails with ClassCastException at the assignment
    // instead.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etPin;
      AppCompatEditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.imgLogoProvider;
      ImageView imgLogoProvider = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoProvider == null) {
        break missingId;
      }

      id = R.id.secPin;
      LinearLayout secPin = ViewBindings.findChildViewById(rootView, id);
      if (secPin == null) {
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

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. There are two AppCompatButton and
      // two LinearLayout parameters, so swapping btnCancel and send_now would still compile and
      // bind each field to the wrong button.
      return new EnterPinBottomSheetBinding((LinearLayout) rootView, btnCancel, etPin,
          imgLogoProvider, secPin, send_now, senderLinear, tvAmount, tvNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
