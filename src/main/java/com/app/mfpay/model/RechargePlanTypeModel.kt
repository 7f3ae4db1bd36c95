/*
 * Pairs a recharge type's id with its label, both nullable Strings that Gson fills from the
 * matching JSON keys.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

data class RechargePlanTypeModel(
    @SerializedName("rechargeTypeId")
    val rechargeTypeId: String? = null,
    @SerializedName("rechargeType")
    val rechargeType: String? = null
)
