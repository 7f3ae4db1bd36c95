/*
 * Resolves every view of a screen layout at once. The layout has a back image, a tab bar, a list
 * with an empty-state text, three sections, six text inputs, a name text and a continue button.
 * inflate builds the layout and passes its root to bind. bind looks up fifteen ids in a fixed
 * order and stops at the first one missing. Callers get either a binding whose fields are all
 * non-null or a NullPointerException naming the id that failed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_ben_list.
 */
public final class BenListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etFName;

  @NonNull
  public final EditText etIfscCode;

  @NonNull
  public final EditText etLName;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvBenList;

  @NonNull
  public final LinearLayout secBankInfo;

  @NonNull
  public final LinearLayout secBenList;

  @NonNull
  public final LinearLayout secVerification;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRealName;

  /**
   * Private, so instances only come from bind, which has already checked every view.
   */
  private BenListActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnContinue, @NonNull EditText etAccountNumber, @NonNull EditText etBank, @NonNull EditText etFName, @NonNull EditText etIfscCode, @NonNull EditText etLName, @NonNull EditText etMobile, @NonNull ImageView imgBack, @NonNull RecyclerView rvBenList, @NonNull LinearLayout secBankInfo, @NonNull LinearLayout secBenList, @NonNull LinearLayout secVerification, @NonNull TabLayout tab, @NonNull TextView tvNoData, @NonNull TextView tvRealName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etAccountNumber = etAccountNumber;
    this.etBank = etBank;
    this.etFName = etFName;
    this.etIfscCode = etIfscCode;
    this.etLName = etLName;
    this.etMobile = etMobile;
    this.imgBack = imgBack;
    this.rvBenList = rvBenList;
    this.secBankInfo = secBankInfo;
    this.secBenList = secBenList;
    this.secVerification = secVerification;
    this.tab = tab;
    this.tvNoData = tvNoData;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams during
    // inflation. This form suits a root that becomes a screen's whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand so that inflate returns the layout root rather than
    // parent. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_ben_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenListActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so any break jumps below with the id that failed.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. A layout lacking both
      // etAccountNumber and tab reports only etAccountNumber.
      id = R.id.etAccountNumber;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etBank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.etFName;
      EditText etFName = ViewBindings.findChildViewById(rootView, id);
      if (etFName == null) {
        break missingId;
      }

      id = R.id.etIfscCode;
      EditText etIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (etIfscCode == null) {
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

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvBenList;
      // findChildViewById searches below rootView and returns the first match. If several views
      // share an id, the earliest one in tree order is bound.
      RecyclerView rvBenList = ViewBindings.findChildViewById(rootView, id);
      if (rvBenList == null) {
        break missingId;
      }

      id = R.id.secBankInfo;
      LinearLayout secBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (secBankInfo == null) {
        break missingId;
      }

      id = R.id.secBenList;
      LinearLayout secBenList = ViewBindings.findChildViewById(rootView, id);
      if (secBenList == null) {
        break missingId;
      }

      id = R.id.secVerification;
      LinearLayout secVerification = ViewBindings.findChildViewById(rootView, id);
      if (secVerification == null) {
        break missingId;
      }

      id = R.id.tab;
      // The found view is cast to the declared type on assignment. A view with this id that is not
      // a TabLayout therefore throws ClassCastException instead of breaking out.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups succeed. rootView must itself be a LinearLayout, or
      // the cast throws.
      return new BenListActivityBinding((LinearLayout) rootView, btnContinue, etAccountNumber, etBank, etFName, etIfscCode, etLName, etMobile, imgBack, rvBenList, secBankInfo, secBenList, secVerification, tab, tvNoData, tvRealName);
    }
    // Gives the id's full package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
