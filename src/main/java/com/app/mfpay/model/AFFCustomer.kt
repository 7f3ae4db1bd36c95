/*
 * Holds one customer record parsed by Gson, with each property bound to a JSON key through
 * @SerializedName on its backing field. Some property names differ from their keys, such as email
 * from "customerEmail" and mobile from "customerMobile". A property can therefore be renamed
 * without affecting parsing, but each key string must match the JSON exactly. Every value is kept
 * as a string, including createdAt, updatedAt and age.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson calls. A
 * key missing from the JSON then keeps its default: null for most properties, and the empty string
 * for sellEarnId and sellEarnName, the only non-nullable ones.
 */
data class AFFCustomer(

	@field:SerializedName("customer_type")
	val customerType: String? = null,

	@field:SerializedName("apiComm")
	val apiComm: String? = null,

	@field:SerializedName("link")
	val link: String? = null,

	@field:SerializedName("source")
	val source: String? = null,

	@field:SerializedName("createdAt")
	val createdAt: String? = null,

	@field:SerializedName("incomeRange")
	val incomeRange: String? = null,

	@field:SerializedName("company")
	val company: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("department")
	val department: String? = null,

	@field:SerializedName("customerEmail")
	val email: String? = null,

	@field:SerializedName("updatedAt")
	val updatedAt: String? = null,

	@field:SerializedName("departmentName")
	val departmentName: String? = null,

	@field:SerializedName("formType")
	val formType: String? = null,

	@field:SerializedName("stat")
	val stat: String? = null,

	@field:SerializedName("employmentType")
	val employmentType: String? = null,

	@field:SerializedName("dataInfoType")
	val dataInfoType: String? = null,

	@field:SerializedName("customerMobile")
	val mobile: String? = null,

	@field:SerializedName("userId")
	val userId: String? = null,

	@field:SerializedName("sellEarnId")
	val sellEarnId: String = "",

	@field:SerializedName("haveCc")
	val haveCc: String? = null,

	@field:SerializedName("referralDetails")
	val referralDetails: String? = null,

	@field:SerializedName("referral")
	val referral: String? = null,

	@field:SerializedName("pinCode")
	val pinCode: String? = null,

	@field:SerializedName("cutomerName")
	val name: String? = null,

	@field:SerializedName("cby")
	val cby: String? = null,

	@field:SerializedName("merchantExpectComm")
	val merchantExpectComm: String? = null,

	@field:SerializedName("eby")
	val eby: String? = null,

	@field:SerializedName("age")
	val age: String? = null,

	@field:SerializedName("sellEarnName")
	val sellEarnName: String = "",


	)
