package com.app.mfpay.ui.quicklink

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemQuickLinkBinding

/**
 * Passes false for attachToParent so the list, not the inflater, attaches each row to the parent.
 */
object QuickLinkInflater : (ViewGroup) -> ItemQuickLinkBinding {
    override fun invoke(root: ViewGroup): ItemQuickLinkBinding =
        ItemQuickLinkBinding.inflate(LayoutInflater.from(root.context), root, false)
}
