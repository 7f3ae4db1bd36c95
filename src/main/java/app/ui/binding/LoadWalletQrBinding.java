/*
 * Binds a screen with a back image, a QR image, a share button, an invoice section and four text
 * fields. inflate builds the layout and bind resolves eight ids in field order. The result is
 * either a binding with every field non-null or a NullPointerException that names the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * Binding for R.layout.activity_load_wallet_qr.
 */
public final class LoadWalletQrBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot narrows its return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgQRCode;

  @NonNull
  public final LinearLayout secInvoice;

  @NonNull
  public final TextView tvAccountDetails;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMerchantNumber;

  @NonNull
  public final TextView tvShop;

  private LoadWalletQrBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnShare, @NonNull ImageView imgBack, @NonNull ImageView imgQRCode, @NonNull LinearLayout secInvoice, @NonNull TextView tvAccountDetails, @NonNull TextView tvAddress, @NonNull TextView tvMerchantNumber, @NonNull TextView tvShop) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imgBack = imgBack;
    this.imgQRCode = imgQRCode;
    this.secInvoice = secInvoice;
    this.tvAccountDetails = tvAccountDetails;
    this.tvAddress = tvAddress;
    this.tvMerchantNumber = tvMerchantNumber;
    this.tvShop = tvShop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadWalletQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes during
    // inflation, which fits a whole-screen content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadWalletQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent. The root is added to parent
    // by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_load_wallet_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadWalletQrBinding bind(@NonNull View rootView) {
    int id;
    // id keeps whichever lookup is running when a break occurs. If the first four views exist but
    // tvAccountDetails does not, the error names tvAccountDetails and the last three are never
    // searched.
    missingId: {
      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      ImageView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.secInvoice;
      LinearLayout secInvoice = ViewBindings.findChildViewById(rootView, id);
      if (secInvoice == null) {
        break missingId;
      }

      id = R.id.tvAccountDetails;
      TextView tvAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDetails == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvMerchantNumber;
      TextView tvMerchantNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantNumber == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The layout root must be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new LoadWalletQrBinding((RelativeLayout) rootView, btnShare, imgBack, imgQRCode, secInvoice, tvAccountDetails, tvAddress, tvMerchantNumber, tvShop);
    }
    // Converts the failed id to its package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
