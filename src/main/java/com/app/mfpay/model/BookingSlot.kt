/*
 * Pairs a date with a slot, both kept as nullable strings from JSON.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

data class BookingSlot(

	@field:SerializedName("date")
	val date: String? = null,

	@field:SerializedName("slot")
	val slot: String? = null
)
