/*
 * A nullable label and value pair, mapped by Gson from JSON keys of the same names.
 */
package welsabex.mobile.sdk.data

import com.google.gson.annotations.SerializedName

data class TransactionReceiptItem(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null
)
