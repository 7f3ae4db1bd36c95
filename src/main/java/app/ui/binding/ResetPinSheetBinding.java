/*
 * Binds the PIN reset sheet, which combines PIN and confirm fields, an OtpTextView, a send-OTP
 * text, an icon and a continue button. Both inflate forms end in bind. bind resolves all six
 * children in a fixed order before calling the private constructor, so no field is ever null once
 * an instance exists. A missing child stops bind with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Binding for R.layout.layout_reset_pin_sheet.
 */
public final class ResetPinSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final EditText etPin;

  @NonNull
  public final EditText etPinConfirm;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final TextView tvSendOtp;

  private ResetPinSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnContinue, @NonNull EditText etPin, @NonNull EditText etPinConfirm, @NonNull ImageView imgIcon, @NonNull OtpTextView otpView, @NonNull TextView tvSendOtp) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPin = etPin;
    this.etPinConfirm = etPinConfirm;
    this.imgIcon = imgIcon;
    this.otpView = otpView;
    this.tvSendOtp = tvSendOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPinSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPinSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is off. The addView that follows,
    // when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reset_pin_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPinSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id first, so the break sends the missing id to getResourceName. For
    // instance, an absent otpView gives a message naming R.id.otpView's resource, and tvSendOtp is
    // never looked up.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etPin;
      EditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      id = R.id.etPinConfirm;
      EditText etPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPinConfirm == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvSendOtp;
      TextView tvSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvSendOtp == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException even though every child was found.
      return new ResetPinSheetBinding((LinearLayout) rootView, btnContinue, etPin, etPinConfirm, imgIcon, otpView, tvSendOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
