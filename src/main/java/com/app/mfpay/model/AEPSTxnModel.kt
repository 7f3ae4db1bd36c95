/*
 * Holds one AEPS transaction record that Gson builds from JSON, with each property bound to its
 * JSON key through SerializedName on the backing field, so renaming a Kotlin property does not
 * change the key it reads.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor; a key
 * missing from the JSON leaves its property null. Amounts, balances and timestamps stay as strings
 * that callers must parse.
 */
data class AEPSTxnModel(

	@field:SerializedName("merchantCode")
	val merchantCode: String? = null,

	@field:SerializedName("txnMode")
	val txnMode: String? = null,

	@field:SerializedName("bankName")
	val bankName: String? = null,

	@field:SerializedName("txnType")
	val txnType: String? = null,

	@field:SerializedName("mobileNo")
	val mobileNo: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("accountNumber")
	val accountNumber: String? = null,

	@field:SerializedName("txnDateTime")
	val txnDateTime: String? = null,

	@field:SerializedName("rrn")
	val rrn: String? = null,

	@field:SerializedName("createdAt")
	val createdAt: String? = null,

	@field:SerializedName("payAmount")
	val payAmount: String? = null,

	@field:SerializedName("txnValue")
	val txnValue: String? = null,

	@field:SerializedName("operatorRefId")
	val operatorRefId: String? = null,

	@field:SerializedName("orderRefId")
	val orderRefId: String? = null,

	@field:SerializedName("accountBalance")
	val accountBalance: String? = null,

	@field:SerializedName("txnAmount")
	val txnAmount: String? = null,

	@field:SerializedName("txnId")
	val txnId: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("updatedAt")
	val updatedAt: String? = null
)
