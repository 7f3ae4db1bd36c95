/*
 * Holds one product record that Gson fills from JSON, each property matched to the exact key in
 * its SerializedName annotation. Renaming a Kotlin property is therefore harmless, but editing an
 * annotation string changes which JSON key fills it. Key matching is case-sensitive, so
 * capitalised keys such as "Benefits" or "Goals" must stay exactly as written. Every list-valued
 * section, from benefits to banners, shares the GoalBenefitsItem element type.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin emits a no-argument constructor that Gson can use.
 * A key missing from the payload then leaves its property null instead of failing the parse. Int
 * properties still reject fractional or out-of-range numbers during parsing.
 */
@Suppress("unused")
data class AFProductDetails(

	@SerializedName("creation_time")
	val creationTime: Int? = null,

	@SerializedName("opening_charge")
	val openingCharge: String? = null,

	@SerializedName("is_vdc_available")
	val isVdcAvailable: Boolean? = null,

	@SerializedName("link")
	val link: String? = null,

	@SerializedName("Benefits")
	val benefits: List<GoalBenefitsItem>? = null,

	@SerializedName("min_account_bal")
	val minAccountBal: Int? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("Videos")
	val videos: List<GoalBenefitsItem>? = null,

	@SerializedName("data_info_type")
	val dataInfoType: String? = null,

	@SerializedName("approval_rate")
	val approvalRate: Int? = null,

	@SerializedName("sell_earn_name")
	val sellEarnName: String? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("department")
	val department: String? = null,

	@SerializedName("earning")
	val earning: String? = null,

	@SerializedName("is_instant_upi_available")
	val isInstantUpiAvailable: Boolean? = null,

	@SerializedName("image")
	val image: String? = null,

	@SerializedName("is_active")
	val isActive: Boolean? = null,

	@SerializedName("Audiences")
	val audiences: List<GoalBenefitsItem>? = null,

	@SerializedName("Images")
	val images: List<GoalBenefitsItem>? = null,

	@SerializedName("department_name")
	val departmentName: String? = null,

	@SerializedName("Terms")
	val terms: List<GoalBenefitsItem>? = null,

	@SerializedName("Instructions")
	val instructions: List<GoalBenefitsItem>? = null,

	@SerializedName("Banners")
	val banners: List<GoalBenefitsItem>? = null,

	@SerializedName("share_content")
	val shareContent: String? = null,

	@SerializedName("link_use")
	val linkUse: String? = null,

	@SerializedName("sell_earn_id")
	val sellEarnId: String? = null,

	@SerializedName("merchant_expected_commission")
	val merchantExpectedCommission: String? = null,

	@SerializedName("rate_of_interest")
	val rateOfInterest: Int? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("short_name")
	val shortName: String? = null,

	@SerializedName("annual_fee")
	val annualFee: String? = null,

	@SerializedName("Goals")
	val goals: List<GoalBenefitsItem>? = null
)
