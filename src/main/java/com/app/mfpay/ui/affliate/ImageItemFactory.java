/*
 * Builds one shared-image row for bindImages, as the adapter's shared view-holder factory.
 * Inflating against the parent with attachToParent false gives the row the parent's layout params
 * while leaving attachment to RecyclerView.
 */
package com.app.mfpay.ui.affliate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.AffiliateShareImageItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImageItemFactory extends Lambda<AffiliateShareImageItemBinding> implements Function1<ViewGroup, AffiliateShareImageItemBinding> {
    public static final ImageItemFactory INSTANCE = new ImageItemFactory();

    ImageItemFactory() {
        super(1);
    }

    @Override
    public final AffiliateShareImageItemBinding invoke(ViewGroup it) {
        AffiliateShareImageItemBinding inflate = AffiliateShareImageItemBinding.inflate(LayoutInflater.from(it.getContext()), it, false);
        return inflate;
    }
}
