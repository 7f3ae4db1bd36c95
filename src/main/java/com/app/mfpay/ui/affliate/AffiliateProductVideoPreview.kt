/*
 * Plays the video from the videoUrl extra in a YouTube player and shows its thumbnail on a card
 * with the stored user name and mobile. initViews fills the card, works out the video id, and
 * queues the video once the player is ready. setupListeners wires back and the two share buttons.
 * Sharing captures the card view, not the video, and sends that image with the shareContent text.
 */
package com.app.mfpay.ui.affliate

import android.os.Bundle
import app.preference.PreferenceUtil
import app.share.ShareUtils
import app.share2.ImagePicker
import app.ui.binding.VideoPreviewBinding
import com.app.mfpay.base.BaseActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import utils.loadImage

/**
 * Preview of one share video (extras imageUrl = its YouTube thumbnail, shareContent, videoUrl): the
 * video in the YouTube player, and the thumbnail on the user's contact card, shared as a captured
 * card to WhatsApp or any app.
 */
class AffiliateProductVideoPreview : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { VideoPreviewBinding.inflate(layoutInflater) }
    private var shareContent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViews() {
        shareContent = "${intent.getStringExtra("shareContent")}"
        binding.frameSection.tvName.text = PreferenceUtil.getString("user_name")
        binding.frameSection.tvContact.text = PreferenceUtil.getString("user_mobile")
        binding.frameSection.imgBanner.loadImage(intent.getStringExtra("imageUrl"))

        // The video id is the last path segment of the link, without its query string, as in the
        // thumbnail URL the details screen builds.
        val videoId = "${intent.getStringExtra("videoUrl")}".split("/").last().split("?").first()
        // Registering the view as a lifecycle observer lets it follow the activity's pause and
        // destroy, so the player does not outlive the screen. For example, a link ending in
        // /abc123?t=30 yields the id abc123.
        lifecycle.addObserver(binding.playerView)
        binding.playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback. The player can
                // only take a video once onReady has fired.
                youTubePlayer.cueVideo(videoId, 0f)
            }
        })
    }

    override fun setupListeners() {
        binding.backImage.setOnClickListener { goBack() }
        binding.whatsappShareImage.setOnClickListener {
            ImagePicker { uri -> ShareUtils.sendWhatsAppWithImage(this, "", shareContent, uri) }
                .shareView(binding.frameSection.root, this)
        }
        binding.otherShareImage.setOnClickListener {
            ImagePicker { uri -> ShareUtils.shareImage(this, shareContent, uri) }
                .shareView(binding.frameSection.root, this)
        }
    }
}
