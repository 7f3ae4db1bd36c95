/*
 * Function that the lazy binding in LoadWalletQR calls once to inflate LoadWalletQrBinding with
 * the held activity's layout inflater. super(0) marks the function as taking no arguments.
 */
package com.app.mfpay.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import app.ui.binding.LoadWalletQrBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadWalletQRBindingInflater extends Lambda<LoadWalletQrBinding> implements Function0<LoadWalletQrBinding> {
    final Activity activity;

    @Override
    public final LoadWalletQrBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // A null inflater throws here instead of reaching inflate.
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return LoadWalletQrBinding.inflate(layoutInflater);
    }

    public LoadWalletQRBindingInflater(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
