/*
 * Displays a merchant's wallet-load QR code. Shop name, mobile and address come from preferences,
 * while the account details and QR image URL come from the launching intent. A loading indicator
 * shows while the image loads and is hidden by the callback handed to ViewUtils.loadImage. The
 * share button passes the invoice section to ImagePicker, whose resulting uri goes to the share
 * sheet, and the back button closes the screen.
 */
package com.app.mfpay.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.binding.LoadWalletQrBinding;
import app.share2.ImagePicker;
import app.preference.PreferenceUtil;
import app.share.ShareUtils;
import utils.ViewUtils;

import com.app.mfpay.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadWalletQR extends BaseActivity {
    /**
     * Inflated on the first getBinding call through LoadWalletQRBindingInflater. NONE mode means
     * no locking, so only the main thread should read it.
     */
    private final Lazy<LoadWalletQrBinding>  binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LoadWalletQRBindingInflater(this));

    /**
     * ImagePicker gets the invoice section view and a callback. When it produces a uri, the
     * callback forwards it to shareQrImage.
     */
    private static final void onPickQrImageClick(LoadWalletQR activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        new ImagePicker(uri -> shareQrImage(activity, uri)).shareView(activity.getBinding().secInvoice, activity);
    }

    @Override
    public void setupData() {
        String street = PreferenceUtil.getString2("address");
        String city = PreferenceUtil.getString2("city");
        String state = PreferenceUtil.getString2("state");
        String pincode = PreferenceUtil.getString2("pincode");
        String shopName = PreferenceUtil.getString2("shopname");
        String mobile = PreferenceUtil.getString2("user_mobile");

        // Parts are joined with ", ", so street "A", city "B", state "C" and pincode "1" give "A,
        // B, C, 1". Empty parts still leave their separators.
        String merAddress = street + ", " + city + ", " + state + ", " + pincode;
        this.getBinding().tvAddress.setText(merAddress);
        this.getBinding().tvShop.setText(shopName);
        this.getBinding().tvMerchantNumber.setText(mobile);
        this.getBinding().tvAccountDetails.setText(getIntent().getStringExtra("accountDetails"));
        // The indicator is shown before the image request starts, and HideLoadingCallback hides it
        // once loadImage invokes it.
        this.showLoading();

        ImageView imgQrCode = this.getBinding().imgQRCode;
        Intrinsics.checkNotNullExpressionValue(imgQrCode, "binding.imgQRCode");

        // Hides the loading indicator once the QR image has been loaded
        final class HideLoadingCallback extends Lambda<Unit> implements Function0<Unit> {
            HideLoadingCallback() {
                super(0);
            }

            public final void hide() {
                LoadWalletQR.this.hideLoading();
            }

            /**
             * Function0 requires a return value, so invoke delegates to hide and returns Unit.
             */
            @Override
            public Unit invoke() {
                hide();
                return Unit.INSTANCE;
            }
        }

        // The "" + prefix turns a missing qrUrl extra into the text "null" instead of passing null
        // to loadImage.
        ViewUtils.loadImage(imgQrCode, "" + getIntent().getStringExtra("qrUrl"), new HideLoadingCallback());
    }

    @Override
    public void setupListeners() {

        this.getBinding().btnShare.setOnClickListener(v->onPickQrImageClick(this,v));

        this.getBinding().imgBack.setOnClickListener(v ->onCloseClick(this,v));
    }

    @Override
    public void onSetupComplete() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().getRoot());
    }

    private LoadWalletQrBinding getBinding() {
        return binding.getValue();
    }

    private static final void shareQrImage(LoadWalletQR activity, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null uri from the picker throws here instead of reaching ShareUtils.
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        ShareUtils.shareImage(activity, "Fund Request QR", uri);
    }

    private static final void onCloseClick(LoadWalletQR activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Closes the screen through the base class's finishActivity.
        activity.finishActivity();
    }
}
