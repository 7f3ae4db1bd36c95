/*
 * Holds one bank entry parsed by Gson, with each annotated field read from the JSON key of the
 * same name and left null when that key is missing.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * srNo has no SerializedName, so Gson fills it only from a key named srNo; otherwise it keeps its
 * default of 0.
 */
data class BankModel(
    var srNo:Int=0,
    @field:SerializedName("imageUrl")
    val imageUrl: String? = null,
    @field:SerializedName("bankName")
    val bankName: String? = null,
    @field:SerializedName("bankIin")
    val bankIin: String? = null,
    @field:SerializedName("id")
    val id: String? = null
)
