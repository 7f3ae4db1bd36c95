/*
 * Gives typed access to the views of the fragment_profile layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind, which finds the seven required children in
 * a fixed order and fails on the first one absent. The private constructor then stores them in
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.app.mfpay.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final RelativeLayout secLogout;

  public final RelativeLayout secPackage;

  public final RelativeLayout secPassword;

  public final RelativeLayout secPin;

  public final LinearLayout secProfile;

  public final TextView tvName;

  public final TextView tvNumber;

  private FragmentProfileBinding(NestedScrollView rootView,
      RelativeLayout secLogout, RelativeLayout secPackage,
      RelativeLayout secPassword, RelativeLayout secPin,
      LinearLayout secProfile, TextView tvName, TextView tvNumber) {
    this.rootView = rootView;
    this.secLogout = secLogout;
    this.secPackage = secPackage;
    this.secPassword = secPassword;
    this.secPin = secPin;
    this.secProfile = secProfile;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  /**
   * Returns the root with its concrete NestedScrollView type, so callers need no cast.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater never attaches itself; the
   * view is added by hand, so bind receives the layout's own root rather than the parent.
   */
  public static FragmentProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileBinding bind(View rootView) {
    // Looks up every required child; the first missing one breaks out and is reported by its id.
    int id;
    // id is set before each lookup, so after a break it names the failed view. With both tvName
    // and tvNumber absent, tvName is reported because it is checked first.
    missingId: {
      id = R.id.secLogout;
      RelativeLayout secLogout = ViewBindings.findChildViewById(rootView, id);
      if (secLogout == null) {
        break missingId;
      }

      id = R.id.secPackage;
      RelativeLayout secPackage = ViewBindings.findChildViewById(rootView, id);
      if (secPackage == null) {
        break missingId;
      }

      id = R.id.secPassword;
      RelativeLayout secPassword = ViewBindings.findChildViewById(rootView, id);
      if (secPassword == null) {
        break missingId;
      }

      id = R.id.secPin;
      RelativeLayout secPin = ViewBindings.findChildViewById(rootView, id);
      if (secPin == null) {
        break missingId;
      }

      id = R.id.secProfile;
      LinearLayout secProfile = ViewBindings.findChildViewById(rootView, id);
      if (secProfile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found, so a root of another type
      // surfaces as a ClassCastException, not a missing-view error.
      return new FragmentProfileBinding((NestedScrollView) rootView, secLogout, secPackage,
          secPassword, secPin, secProfile, tvName, tvNumber);
    }
    // Reached only through a break; it converts the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
