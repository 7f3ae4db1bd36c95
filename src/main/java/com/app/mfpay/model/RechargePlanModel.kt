/*
 * Carries one recharge plan decoded by Gson, with each property tied to its JSON key through
 * @SerializedName.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable Strings defaulting to null, so absent keys stay null and amount must be
 * converted before any arithmetic.
 */
data class RechargePlanModel(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("shortDesc")
    val shortDesc: String? = null,
    @SerializedName("circleId")
    val circleId: String? = null,
    @SerializedName("validity")
    val validity: String? = null,
    @SerializedName("operatorId")
    val operatorId: String? = null,
    @SerializedName("rechargeType")
    val rechargeType: String? = null,
    @SerializedName("longDesc")
    val longDesc: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null
)
