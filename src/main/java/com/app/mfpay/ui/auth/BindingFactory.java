/*
 * Supplies the login screen's view binding on demand: invoke inflates LoginBinding from the given
 * activity's layout inflater. ActivityLogin passes it to a lazy, so inflation happens once.
 */
package com.app.mfpay.ui.auth;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.LoginBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindingFactory extends Lambda<ViewBinding> implements Function0<ViewBinding> {

    final Activity activity;

    public BindingFactory(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Fails at once with a null-check exception if the inflater is null.
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        return LoginBinding.inflate(layoutInflater);
    }
}
