/*
 * Gives the activity_signup screen typed fields for its continue button, a checkbox, ten
 * TextInputEditText inputs, a back image, a toolbar row and three text views. Either inflate
 * overload reaches bind. bind resolves all seventeen children by id, in the same order as the
 * constructor parameters, and throws at the first one missing. The object only stores references;
 * reading or checking what was typed is done by whoever holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.textfield.TextInputEditText;

public final class SignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final CheckBox check;

  /**
   * The ten input fields share one type, so the compiler cannot catch two of them being swapped in
   * bind or the constructor; each comes from the id that matches its own field name.
   */
  @NonNull
  public final TextInputEditText etAadhar;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPan;

  @NonNull
  public final TextInputEditText etPincode;

  @NonNull
  public final TextInputEditText etShopName;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout secToolbar;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvRefLbl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the argument order in bind exactly, because most neighbouring
   * parameters have the same type and a swap would compile but bind the wrong views.
   */
  private SignupBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnContinue,
      @NonNull CheckBox check, @NonNull TextInputEditText etAadhar,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etCity,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etMobile,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPan,
      @NonNull TextInputEditText etPincode, @NonNull TextInputEditText etShopName,
      @NonNull TextInputEditText etState, @NonNull ImageView imgBack,
      @NonNull LinearLayout secToolbar, @NonNull TextView tvLink, @NonNull TextView tvRefLbl,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.check = check;
    this.etAadhar = etAadhar;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPan = etPan;
    this.etPincode = etPincode;
    this.etShopName = etShopName;
    this.etState = etState;
    this.imgBack = imgBack;
    this.secToolbar = secToolbar;
    this.tvLink = tvLink;
    this.tvRefLbl = tvRefLbl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; passing true instead would reach addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only supplies layout
    // parameters, and attaching is done by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the failing view; with
    // etEmail and etPan both absent, etEmail is reported because it comes first.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.etAadhar;
      TextInputEditText etAadhar = ViewBindings.findChildViewById(rootView, id);
      if (etAadhar == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPan;
      TextInputEditText etPan = ViewBindings.findChildViewById(rootView, id);
      if (etPan == null) {
        break missingId;
      }

      id = R.id.etPincode;
      TextInputEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etShopName;
      TextInputEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.etState;
      TextInputEditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      // imgBack and secToolbar are checked after all the inputs, so a missing input is reported
      // before either of them.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.secToolbar;
      LinearLayout secToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secToolbar == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvRefLbl;
      TextView tvRefLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvRefLbl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the RelativeLayout cast still throws
      // ClassCastException for any other root type.
      return new SignupBinding((RelativeLayout) rootView, btnContinue, check, etAadhar, etAddress,
          etCity, etEmail, etMobile, etName, etPan, etPincode, etShopName, etState, imgBack,
          secToolbar, tvLink, tvRefLbl, tvTitle);
    }
    // Only reachable by a break; the message carries the id's resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
