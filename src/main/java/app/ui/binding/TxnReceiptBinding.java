/*
 * Binds the views of a transaction receipt screen to typed fields. It covers four action buttons,
 * back and logo images, an animation view, a transaction list, two section layouts and six text
 * views. inflate builds the layout detached from any parent, attaches it only on request, and
 * passes the root to bind. bind looks up all sixteen children in a fixed order and stops at the
 * first one missing with a NullPointerException that names it. It casts the root to RelativeLayout
 * only after every lookup succeeds. A returned binding holds sixteen non-null child references
 * plus the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class TxnReceiptBinding implements ViewBinding {
  /**
   * Set from the view given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton checkStatusButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton pdfButton;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * An animation view from the Lottie library; bind only checks that it exists and has this type.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView transactionList;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final LinearLayout invoiceSection;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView merchantNumber;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView shop;

  @NonNull
  public final TextView topAmount;

  @NonNull
  public final TextView txnId;

  /**
   * Called only from bind after all sixteen lookups succeed, so every assigned field is non-null.
   */
  private TxnReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton checkStatusButton, @NonNull AppCompatButton closeButton,
      @NonNull AppCompatButton pdfButton, @NonNull AppCompatButton shareButton,
      @NonNull ImageView backImage, @NonNull ImageView logoImage,
      @NonNull LottieAnimationView lottieView, @NonNull RecyclerView transactionList,
      @NonNull LinearLayout bottomSection, @NonNull LinearLayout invoiceSection,
      @NonNull TextView address, @NonNull TextView merchantNumber, @NonNull TextView message,
      @NonNull TextView shop, @NonNull TextView topAmount, @NonNull TextView txnId) {
    this.rootView = rootView;
    this.checkStatusButton = checkStatusButton;
    this.closeButton = closeButton;
    this.pdfButton = pdfButton;
    this.shareButton = shareButton;
    this.backImage = backImage;
    this.logoImage = logoImage;
    this.lottieView = lottieView;
    this.transactionList = transactionList;
    this.bottomSection = bottomSection;
    this.invoiceSection = invoiceSection;
    this.address = address;
    this.merchantNumber = merchantNumber;
    this.message = message;
    this.shop = shop;
    this.topAmount = topAmount;
    this.txnId = txnId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxnReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxnReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the addView below needs a
    // non-null parent, or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_txn_reciept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxnReceiptBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Only one id reaches the message, however many are missing. If btnPdf and tvTxnId are both
    // absent, btnPdf is checked third, the block breaks there, and btnPdf is named.
    missingId: {
      id = R.id.btnCheckStatus;
      // The found view is checked against AppCompatButton when assigned, so a view of another
      // class under this id raises a ClassCastException rather than the missing-view error.
      AppCompatButton checkStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnPdf;
      AppCompatButton pdfButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfButton == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The assignment checks the view against LottieAnimationView, so a different view class
      // under lottie raises a ClassCastException.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rvTransaction;
      RecyclerView transactionList = ViewBindings.findChildViewById(rootView, id);
      if (transactionList == null) {
        break missingId;
      }

      id = R.id.secBottom;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.secInvoice;
      LinearLayout invoiceSection = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSection == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tvMerchantNumber;
      TextView merchantNumber = ViewBindings.findChildViewById(rootView, id);
      if (merchantNumber == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.tvTopAmount;
      TextView topAmount = ViewBindings.findChildViewById(rootView, id);
      if (topAmount == null) {
        break missingId;
      }

      id = R.id.tvTxnId;
      TextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout is
      // detected last.
      return new TxnReceiptBinding((RelativeLayout) rootView, checkStatusButton, closeButton,
          pdfButton, shareButton, backImage, logoImage, lottieView, transactionList, bottomSection,
          invoiceSection, address, merchantNumber, message, shop, topAmount, txnId);
    }
    // id still holds the lookup that failed; getResourceName gives its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
