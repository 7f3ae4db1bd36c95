/*
 * Gives typed access to the OTP verification layout: a verify button, a back image, an OtpTextView
 * entry, and label, retry and timer texts. inflate creates the tree and always routes it through
 * bind. bind resolves each required child in a fixed order and throws on the first absent one, so
 * a returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Binding for R.layout.activity_otp_verify.
 */
public final class OtpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnVerify;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final TextView tvLbl;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTimer;

  private OtpBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnVerify, @NonNull ImageView imgBack, @NonNull OtpTextView otpView, @NonNull TextView tvLbl, @NonNull TextView tvRetry, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.imgBack = imgBack;
    this.otpView = otpView;
    this.tvLbl = tvLbl;
    this.tvRetry = tvRetry;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than parent.
    // Attaching is then done by hand, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first id that was not
    // found. getResourceName then turns that int into its package:type/entry name for the message.
    missingId: {
      id = R.id.btnVerify;
      AppCompatButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvLbl;
      TextView tvLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvLbl == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws; the checks above cover only the
      // children.
      return new OtpBinding((RelativeLayout) rootView, btnVerify, imgBack, otpView, tvLbl, tvRetry, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
