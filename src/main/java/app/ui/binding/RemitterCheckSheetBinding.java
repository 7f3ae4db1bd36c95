/*
 * Binds a sheet layout that holds a title, subtitle and icon, first and last name fields, mobile
 * and OTP fields, a retry text, a secInfo section and a continue button. inflate inflates without
 * attaching and passes the root to bind. bind resolves all ten children before building the
 * instance, so the constructor only ever receives non-null views. If any one id is absent, the
 * whole bind stops with an exception naming it, even when the other nine exist.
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

/**
 * Binding for R.layout.layout_remitter_check_sheet.
 */
public final class RemitterCheckSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final EditText etFName;

  @NonNull
  public final EditText etLName;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout secInfo;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private RemitterCheckSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnContinue, @NonNull EditText etFName, @NonNull EditText etLName, @NonNull EditText etMobile, @NonNull EditText etOtp, @NonNull ImageView imgIcon, @NonNull LinearLayout secInfo, @NonNull TextView tvRetry, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etFName = etFName;
    this.etLName = etLName;
    this.etMobile = etMobile;
    this.etOtp = etOtp;
    this.imgIcon = imgIcon;
    this.secInfo = secInfo;
    this.tvRetry = tvRetry;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemitterCheckSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemitterCheckSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind searches and
    // casts. Attaching afterwards with addView gives the same placement under parent and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_remitter_check_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemitterCheckSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order the fields are declared, and id is set before each one, so a break
    // carries the first missing id to the exception. If etOtp is absent, the four views before it
    // are found and then discarded, and the message names etOtp's resource.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etFName;
      EditText etFName = ViewBindings.findChildViewById(rootView, id);
      if (etFName == null) {
        break missingId;
      }

      id = R.id.etLName;
      EditText etLName = ViewBindings.findChildViewById(rootView, id);
      if (etLName == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // secInfo is a LinearLayout found among the children like the others; only the root is
      // obtained by a cast.
      id = R.id.secInfo;
      LinearLayout secInfo = ViewBindings.findChildViewById(rootView, id);
      if (secInfo == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException
      // after all the children were found.
      return new RemitterCheckSheetBinding((LinearLayout) rootView, btnContinue, etFName, etLName, etMobile, etOtp, imgIcon, secInfo, tvRetry, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
