/*
 * Name and value pair decoded by Gson. The value is a var, so callers can reassign it.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

data class BBPSValueModel(
    @SerializedName("name")  val name  : String? = null,
    @SerializedName("value") var  value : String  = ""
)
