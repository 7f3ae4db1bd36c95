/*
 * Wraps the login screen layout so its views are reached as typed fields instead of repeated
 * lookups. Either inflate builds the view tree and passes its root to bind, or a caller hands an
 * already inflated root straight to bind. bind finds every required child, stops at the first
 * missing id with that id's resource name, and only then builds the instance, so one instance
 * stays tied to one complete view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * Binding for R.layout.activity_login.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLinkAgreement;

  @NonNull
  public final TextView tvSignup;

  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnContinue, @NonNull CheckBox check, @NonNull EditText etMobile, @NonNull EditText etPassword, @NonNull TextView tvForgot, @NonNull TextView tvLinkAgreement, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.check = check;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.tvForgot = tvForgot;
    this.tvLinkAgreement = tvLinkAgreement;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, with parent used only to build
    // its layout params; with true it would return parent, and bind would search and cast the
    // wrong view. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break leaves id naming the first missing
    // view and drops the views found before it. For example, with etMobile absent, btnContinue and
    // check resolve, id becomes R.id.etMobile, and the exception names that resource.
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

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvForgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tvLinkAgreement;
      TextView tvLinkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkAgreement == null) {
        break missingId;
      }

      id = R.id.tvSignup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root throws ClassCastException
      // here even when all seven children exist.
      return new LoginBinding((RelativeLayout) rootView, btnContinue, check, etMobile, etPassword, tvForgot, tvLinkAgreement, tvSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
