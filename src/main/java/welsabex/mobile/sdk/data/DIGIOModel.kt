/*
 * A Gson-mapped kid and url pair, both nullable and defaulting to null.
 */
package welsabex.mobile.sdk.data

import com.google.gson.annotations.SerializedName

data class DIGIOModel(
    @SerializedName("kid")
    val kid: String? = null,
    @SerializedName("url")
    val url: String? = null
)
