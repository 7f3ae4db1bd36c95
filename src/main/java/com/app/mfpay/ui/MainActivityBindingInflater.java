/*
 * Function that the lazy binding in MainActivity calls once to inflate HomeMainBinding with the
 * held activity's layout inflater. super(0) marks the function as taking no arguments.
 */
package com.app.mfpay.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import app.ui.binding.HomeMainBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainActivityBindingInflater extends Lambda<HomeMainBinding> implements Function0<HomeMainBinding> {
    final Activity activity;

    @Override
    public final HomeMainBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // A null inflater throws here instead of reaching inflate.
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return HomeMainBinding.inflate(layoutInflater);
    }

    public MainActivityBindingInflater(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
