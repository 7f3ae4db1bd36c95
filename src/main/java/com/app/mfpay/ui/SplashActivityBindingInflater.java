/*
 * Function that the lazy binding in SplashActivity calls once to inflate SplashBinding with the
 * held activity's layout inflater. super(0) marks the function as taking no arguments.
 */
package com.app.mfpay.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import app.ui.binding.SplashBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashActivityBindingInflater extends Lambda<SplashBinding> implements Function0<SplashBinding> {
    final Activity activity;

    @Override
    public final SplashBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // A null inflater throws here instead of reaching inflate.
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return SplashBinding.inflate(layoutInflater);
    }

    public SplashActivityBindingInflater(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
