/*
 * Maps one saved bank account from JSON by Gson, renaming snake_case keys such as account_number
 * and bank_name to camelCase properties.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * Ids and timestamps are held as plain strings and are not parsed.
 */
data class UserBank (
    @SerializedName("account_number")
	val accountNumber: String? = null,
    @SerializedName("updated_at")
	val updatedAt: String? = null,
    @SerializedName("user_id")
	val userId: String? = null,
    @SerializedName("name")
	val name: String? = null,
    @SerializedName("bank_name")
	val bankName: String? = null,
    @SerializedName("created_at")
	val createdAt: String? = null,
    @SerializedName("id")
	val id: String? = null,
    @SerializedName("ifsc")
	val ifsc: String? = null,
    @SerializedName("status")
	val status: String? = null
)
