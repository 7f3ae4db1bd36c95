/*
 * Gson target for one transaction result. Each property comes from the JSON key in its annotation.
 * Every property defaults to null, so a missing key leaves it null.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

data class BBPSTxnModel(
    @SerializedName("txnStatus")    val txnStatus    : String? = null,
    @SerializedName("description")  val description  : String? = null,
    @SerializedName("refId")        val refId        : String? = null,
    @SerializedName("remarks")      val remarks      : String? = null,
    @SerializedName("txnid")        val txnid        : String? = null,
    @SerializedName("rrn")          val rrn          : String? = null
)
