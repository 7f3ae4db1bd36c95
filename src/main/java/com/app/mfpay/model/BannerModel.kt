/*
 * Holds one banner's image, title and status parsed from JSON, and any of them may be null.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * status stays a raw string, and nothing here turns it into a flag.
 */
data class BannerModel(
    @field:SerializedName("image")
    val image: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("status")
    val status: String? = null
)
