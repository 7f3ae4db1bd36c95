/*
 * Maps the views of the AEPS transaction layout to typed fields. inflate builds the view tree
 * without attaching it during inflation, then hands it to bind. bind looks up each required child
 * by id and builds the binding only when all nineteen are found. A missing view stops the lookup
 * at that id and throws NullPointerException naming its resource entry. Every field is final and
 * set once by the private constructor, so a binding that exists never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.mfpay.R;

/**
 * Binding for R.layout.activity_ipay_aeps_txn.
 */
public final class ActivityIPayAepsTXNBinding implements ViewBinding {
  /**
   * The inflated root. The cast in bind requires the layout's top view to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final EditText etAadhaar;

  @NonNull
  public final EditText etAmount;

  /**
   * The bank field's type is AutoCompleteTextView rather than EditText because the binding's field
   * types follow the view classes in the layout.
   */
  @NonNull
  public final AutoCompleteTextView etBank;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final LinearLayout secBottom;

  @NonNull
  public final LinearLayout secCapture;

  @NonNull
  public final LinearLayout secTxnDetails;

  @NonNull
  public final TextView tvAP;

  @NonNull
  public final TextView tvBE;

  @NonNull
  public final TextView tvCW;

  @NonNull
  public final TextView tvFA;

  @NonNull
  public final TextView tvMS;

  @NonNull
  public final TextView tvResponseMsg;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityIPayAepsTXNBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animationView, @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnRetry, @NonNull EditText etAadhaar, @NonNull EditText etAmount, @NonNull AutoCompleteTextView etBank, @NonNull EditText etMobile, @NonNull RecyclerView rvDevice, @NonNull LinearLayout secBottom, @NonNull LinearLayout secCapture, @NonNull LinearLayout secTxnDetails, @NonNull TextView tvAP, @NonNull TextView tvBE, @NonNull TextView tvCW, @NonNull TextView tvFA, @NonNull TextView tvMS, @NonNull TextView tvResponseMsg, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.etAadhaar = etAadhaar;
    this.etAmount = etAmount;
    this.etBank = etBank;
    this.etMobile = etMobile;
    this.rvDevice = rvDevice;
    this.secBottom = secBottom;
    this.secCapture = secCapture;
    this.secTxnDetails = secTxnDetails;
    this.tvAP = tvAP;
    this.tvBE = tvBE;
    this.tvCW = tvCW;
    this.tvFA = tvFA;
    this.tvMS = tvMS;
    this.tvResponseMsg = tvResponseMsg;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not turned into LayoutParams
   * for any container.
   */
  @NonNull
  public static ActivityIPayAepsTXNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIPayAepsTXNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so the root still gets LayoutParams generated by
    // that parent. It is then added by hand only when asked. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ipay_aeps_txn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIPayAepsTXNBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below. Falling through to the
    // return means every view was found.
    missingId: {
      id = R.id.animationView;
      // Lookups run in a fixed order, so when several views are missing, the error names the first
      // one in this sequence.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.etAadhaar;
      EditText etAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (etAadhaar == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBank;
      AutoCompleteTextView etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.rvDevice;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.secBottom;
      LinearLayout secBottom = ViewBindings.findChildViewById(rootView, id);
      if (secBottom == null) {
        break missingId;
      }

      id = R.id.secCapture;
      LinearLayout secCapture = ViewBindings.findChildViewById(rootView, id);
      if (secCapture == null) {
        break missingId;
      }

      id = R.id.secTxnDetails;
      LinearLayout secTxnDetails = ViewBindings.findChildViewById(rootView, id);
      if (secTxnDetails == null) {
        break missingId;
      }

      id = R.id.tvAP;
      TextView tvAP = ViewBindings.findChildViewById(rootView, id);
      if (tvAP == null) {
        break missingId;
      }

      id = R.id.tvBE;
      TextView tvBE = ViewBindings.findChildViewById(rootView, id);
      if (tvBE == null) {
        break missingId;
      }

      id = R.id.tvCW;
      TextView tvCW = ViewBindings.findChildViewById(rootView, id);
      if (tvCW == null) {
        break missingId;
      }

      id = R.id.tvFA;
      TextView tvFA = ViewBindings.findChildViewById(rootView, id);
      if (tvFA == null) {
        break missingId;
      }

      id = R.id.tvMS;
      TextView tvMS = ViewBindings.findChildViewById(rootView, id);
      if (tvMS == null) {
        break missingId;
      }

      id = R.id.tvResponseMsg;
      TextView tvResponseMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseMsg == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a RelativeLayout, even when every child
      // was found.
      return new ActivityIPayAepsTXNBinding((RelativeLayout) rootView, animationView, btnClose, btnNext, btnRetry, etAadhaar, etAmount, etBank, etMobile, rvDevice, secBottom, secCapture, secTxnDetails, tvAP, tvBE, tvCW, tvFA, tvMS, tvResponseMsg, tvStatus);
    }
    // getResourceName gives the full name, for example "package:id/tvStatus", which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
