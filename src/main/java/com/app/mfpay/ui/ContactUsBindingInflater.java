/*
 * Function that the lazy binding in ContactUs calls once to inflate SupportBinding with the held
 * activity's layout inflater. super(0) marks the function as taking no arguments.
 */
package com.app.mfpay.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import app.ui.binding.SupportBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactUsBindingInflater extends Lambda<SupportBinding> implements Function0<SupportBinding> {
    final Activity activity;

    @Override
    public final SupportBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        // A null inflater throws here instead of reaching inflate.
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return SupportBinding.inflate(layoutInflater);
    }

    public ContactUsBindingInflater(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
