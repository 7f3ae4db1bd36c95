/*
 * An immutable pair of two reference ID strings with value equality.
 */
package welsabex.mobile.sdk.data

data class AadharOtpModel(val mahareferid: String, val client_refid: String)
