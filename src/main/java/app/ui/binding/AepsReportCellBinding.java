/*
 * Binds the views of one report list cell to typed fields, so callers reach each child without
 * searching by id. inflate builds the cell layout without attaching it, adds it to a parent by
 * hand if asked, and then passes the root to bind. bind looks up every required child in a fixed
 * order. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find. The root must be a MaterialCardView,
 * and the card field and the root refer to that same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.card.MaterialCardView;

public final class AepsReportCellBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it from the same cast root that also becomes card, so both
   * fields hold one instance.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout chargeSection;

  @NonNull
  public final LinearLayout dataSection;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView charge;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final TextView rrn;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txnId;

  @NonNull
  public final TextView txnType;

  private AepsReportCellBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull LinearLayout chargeSection, @NonNull LinearLayout dataSection,
      @NonNull TextView balance, @NonNull TextView balanceLabel, @NonNull TextView charge,
      @NonNull TextView dateTime, @NonNull TextView mobile, @NonNull TextView mobileLabel,
      @NonNull TextView rrn, @NonNull TextView remark, @NonNull TextView status,
      @NonNull TextView txnId, @NonNull TextView txnType) {
    this.rootView = rootView;
    this.card = card;
    this.chargeSection = chargeSection;
    this.dataSection = dataSection;
    this.balance = balance;
    this.balanceLabel = balanceLabel;
    this.charge = charge;
    this.dateTime = dateTime;
    this.mobile = mobile;
    this.mobileLabel = mobileLabel;
    this.rrn = rrn;
    this.remark = remark;
    this.status = status;
    this.txnId = txnId;
    this.txnType = txnType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsReportCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent still supplies layout params
    // while the view stays detached. If attachToParent is true, parent must be non-null, or the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_aeps_report_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsReportCellBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The labeled block sends any failed lookup straight to the error path below, and id still
    // holds the id of that lookup. Example: if secData and tvRRN are both absent, secData is
    // checked first, the block breaks there, and secData is the name reported.
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView fails with a
      // ClassCastException, not with the missing-view error.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.secCharge;
      // The found view is checked against LinearLayout when assigned, so a view of another class
      // under this id raises ClassCastException, not the missing-view error.
      LinearLayout chargeSection = ViewBindings.findChildViewById(rootView, id);
      if (chargeSection == null) {
        break missingId;
      }

      id = R.id.secData;
      LinearLayout dataSection = ViewBindings.findChildViewById(rootView, id);
      if (dataSection == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.tvBalanceLbl;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.tvMobileLbl;
      TextView mobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.id.tvRRN;
      TextView rrn = ViewBindings.findChildViewById(rootView, id);
      if (rrn == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tvTxnId;
      TextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      id = R.id.tvTxnType;
      TextView txnType = ViewBindings.findChildViewById(rootView, id);
      if (txnType == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as card.
      return new AepsReportCellBinding((MaterialCardView) rootView, card, chargeSection,
          dataSection, balance, balanceLabel, charge, dateTime, mobile, mobileLabel, rrn, remark,
          status, txnId, txnType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
