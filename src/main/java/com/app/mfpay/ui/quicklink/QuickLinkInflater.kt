/*
 * Inflates one quick-link row, taking layout parameters from the parent but leaving attachment to
 * the list.
 */
package com.app.mfpay.ui.quicklink

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.QuickLinkItemBinding

object QuickLinkInflater : (ViewGroup) -> QuickLinkItemBinding {
    override fun invoke(root: ViewGroup): QuickLinkItemBinding =
        QuickLinkItemBinding.inflate(LayoutInflater.from(root.context), root, false)
}
