/*
 * Carries one transfer mode parsed by Gson, pairing a numeric id with a name and status.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

data class TransferMode(
    @SerializedName("name")
	val name: String? = null,
    @SerializedName("id")
	val id: Int? = null,
    @SerializedName("status")
	val status: String? = null
)
