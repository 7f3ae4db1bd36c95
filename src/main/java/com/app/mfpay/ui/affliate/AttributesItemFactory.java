/*
 * Builds one attribute-section row for bindAttributes, as the adapter's shared view-holder
 * factory. Inflating against the parent with attachToParent false gives the row the parent's
 * layout params while leaving attachment to RecyclerView.
 */
package com.app.mfpay.ui.affliate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ProductAttributeItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AttributesItemFactory extends Lambda<ProductAttributeItemBinding> implements Function1<ViewGroup, ProductAttributeItemBinding> {
    public static final AttributesItemFactory INSTANCE = new AttributesItemFactory();

    AttributesItemFactory() {
        super(1);
    }

    @Override
    public final ProductAttributeItemBinding invoke(ViewGroup it) {
        ProductAttributeItemBinding inflate = ProductAttributeItemBinding.inflate(LayoutInflater.from(it.getContext()), it, false);
        return inflate;
    }
}
