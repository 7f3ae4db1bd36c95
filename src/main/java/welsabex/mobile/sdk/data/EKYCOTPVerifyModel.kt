/*
 * A Gson-mapped pair of encodeFPTxnId and primaryKeyId, both nullable and defaulting to null.
 */
package welsabex.mobile.sdk.data

import com.google.gson.annotations.SerializedName

data class EKYCOTPVerifyModel (
    @SerializedName("encodeFPTxnId")
    val encodeFPTxnId: String? = null,
    @SerializedName("primaryKeyId")
    val primaryKeyId: String? = null
    )
