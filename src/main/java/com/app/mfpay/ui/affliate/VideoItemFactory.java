/*
 * Builds one shared-video row for bindVideos, as the adapter's shared view-holder factory.
 * Inflating against the parent with attachToParent false gives the row the parent's layout params
 * while leaving attachment to RecyclerView.
 */
package com.app.mfpay.ui.affliate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.AffiliateShareVideoItemBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoItemFactory extends Lambda<AffiliateShareVideoItemBinding> implements Function1<ViewGroup, AffiliateShareVideoItemBinding> {
    public static final VideoItemFactory INSTANCE = new VideoItemFactory();

    VideoItemFactory() {
        super(1);
    }

    @Override
    public final AffiliateShareVideoItemBinding invoke(ViewGroup it) {
        AffiliateShareVideoItemBinding inflate = AffiliateShareVideoItemBinding.inflate(LayoutInflater.from(it.getContext()), it, false);
        return inflate;
    }
}
