/*
 * A merchant profile that Gson fills from JSON keys of the same names. Every field defaults to
 * null, and Parcelize lets it pass between components in Intents or Bundles.
 */
package welsabex.mobile.sdk.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AepsMerchant(
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("merchantLoginId") val merchantLoginId: String? = null,
    @SerializedName("fullName") val fullName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("status") val status: String? = null,
): Parcelable
