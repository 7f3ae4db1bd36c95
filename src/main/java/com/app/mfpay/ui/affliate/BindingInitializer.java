/*
 * Supplies the activity's lazy binding: on the first read of the Lazy it inflates the whole
 * product details layout with the activity's own LayoutInflater and no parent. The activity first
 * reads it in onCreate, after it has its window.
 */
package com.app.mfpay.ui.affliate;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.AffiliateProductDetailsBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInitializer extends Lambda<ViewBinding> implements Function0<ViewBinding> {
    final Activity activity;

    public BindingInitializer(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewBinding invoke() {
        Activity activity = this.activity;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        AffiliateProductDetailsBinding inflate = AffiliateProductDetailsBinding.inflate(layoutInflater);
        return inflate;
    }
}
