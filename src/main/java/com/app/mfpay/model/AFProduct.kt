/*
 * Holds one product record that Gson parses from JSON, binding each property to its wire key
 * through SerializedName so the Kotlin names can differ from the keys. Charges, rates, balances
 * and commissions arrive as strings and stay that way, while both the benefits and goals lists use
 * GoalBenefitsItem.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses;
 * keys missing from the JSON leave null, or an empty string for type. The keys "Benefits" and
 * "Goals" are capitalized, and Gson matches them exactly.
 */
data class AFProduct(
    @SerializedName("creation_time") val creationTime: String? = null,
    @SerializedName("opening_charge") val openingCharge: String? = null,
    @SerializedName("is_vdc_available") val isVdcAvailable: Boolean? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("Benefits") val benefits: List<GoalBenefitsItem>? = null,
    @SerializedName("min_account_bal") val minAccountBal: String? = null,
    @SerializedName("type") val type: String = "",
    @SerializedName("data_info_type") val dataInfoType: String? = null,
    @SerializedName("approval_rate") val approvalRate: String? = null,
    @SerializedName("sell_earn_name") val sellEarnName: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("department") val department: String? = null,
    @SerializedName("earning") val earning: String? = null,
    @SerializedName("is_instant_upi_available") val isInstantUpiAvailable: Boolean? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("department_name") val departmentName: String? = null,
    @SerializedName("share_content") val shareContent: String? = null,
    @SerializedName("sell_earn_id") val sellEarnId: String? = null,
    @SerializedName("merchant_expected_commission") val merchantExpectedCommission: String? = null,
    @SerializedName("rate_of_interest") val rateOfInterest: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("short_name") val shortName: String? = null,
    @SerializedName("annual_fee") val annualFee: String? = null,
    @SerializedName("Goals") val goals: List<GoalBenefitsItem>? = null
)
