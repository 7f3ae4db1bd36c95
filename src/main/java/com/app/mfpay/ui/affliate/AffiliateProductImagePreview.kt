/*
 * Shows the image on a card that also carries the stored user name and mobile, and lets the user
 * share that card. initViews fills the card from the intent and preferences, and setupListeners
 * wires the back button and the two share buttons. Both share paths hand the same secFrame view to
 * ImagePicker.shareView, then pass the uri it yields, with the shareContent text, to ShareUtils.
 */
package com.app.mfpay.ui.affliate

import android.os.Bundle
import app.preference.PreferenceUtil
import app.share.ShareUtils
import app.share2.ImagePicker
import app.ui.binding.ImagePreviewBinding
import com.app.mfpay.base.BaseActivity
import utils.loadImage

/**
 * Full-screen preview of one share image (extras imageUrl, shareContent): the image on the user's
 * contact card, shared as a captured card to WhatsApp or any app.
 */
class AffiliateProductImagePreview : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ImagePreviewBinding.inflate(layoutInflater) }
    private var shareContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViews() {
        // Kept in a field because the share lambdas read it later, at click time.
        shareContent = "${intent.getStringExtra("shareContent")}"
        binding.secFrame.tvName.text = PreferenceUtil.getString("user_name")
        binding.secFrame.tvContact.text = PreferenceUtil.getString("user_mobile")
        binding.secFrame.imgBanner.loadImage(intent.getStringExtra("imageUrl"))
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener { goBack() }
        binding.imgWShare.setOnClickListener {
            ImagePicker { uri -> ShareUtils.sendWhatsAppWithImage(this, "", shareContent, uri) }
                .shareView(binding.secFrame.root, this)
        }
        binding.imgOtherShare.setOnClickListener {
            ImagePicker { uri -> ShareUtils.shareImage(this, shareContent, uri) }
                .shareView(binding.secFrame.root, this)
        }
    }
}
