/*
 * Builds one entry row for the nested lists that bindBenefits fills, as the adapter's shared
 * view-holder factory. Inflating against the parent with attachToParent false gives the row the
 * parent's layout params while leaving attachment to RecyclerView.
 */
package com.app.mfpay.ui.affliate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.AffiliateProductSubItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SubItemFactory extends Lambda<AffiliateProductSubItemBinding> implements Function1<ViewGroup, AffiliateProductSubItemBinding> {
    public static final SubItemFactory INSTANCE = new SubItemFactory();

    SubItemFactory() {
        super(1);
    }

    @Override
    public final AffiliateProductSubItemBinding invoke(ViewGroup it) {
        AffiliateProductSubItemBinding inflate = AffiliateProductSubItemBinding.inflate(LayoutInflater.from(it.getContext()), it, false);
        return inflate;
    }
}
