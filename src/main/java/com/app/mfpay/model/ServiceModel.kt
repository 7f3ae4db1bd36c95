/*
 * Holds one service entry read from JSON by Gson, where any entry may contain further entries of
 * the same shape under subService, forming a tree.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent JSON keys stay null; isActive and
 * isDefaultIcon are kept as strings, not booleans.
 */
data class ServiceModel (
    @SerializedName("subService")
    val subService: List<ServiceModel>? = null,
    @SerializedName("redirectUrl")
    val redirectUrl: String? = null,
    @SerializedName("isDefaultIcon")
    val isDefaultIcon: String? = null,
    @SerializedName("id")
	val id: String? = null,
    @SerializedName("serviceRemark")
	val serviceRemark: String? = null,
    @SerializedName("iconUrl")
	val iconUrl: String? = null,
    @SerializedName("serviceName")
	val serviceName: String? = null,
    @SerializedName("isActive")
	val isActive: String? = null,
    @SerializedName("serviceSlug")
	val serviceSlug: String? = null
)
