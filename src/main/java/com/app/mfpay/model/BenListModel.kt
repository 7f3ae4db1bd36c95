/*
 * Holds a person's details and limits together with their beneficiaries, parsed from JSON and made
 * Parcelable so the whole object can be put into an Intent or Bundle.
 */
package com.app.mfpay.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The limits, dob and pincode stay as strings, so totalLimit and usedLimit must be parsed before
 * any arithmetic. The beneList and each item in it may be null, so callers must check both.
 */
@Parcelize
data class BenListModel(

    @field:SerializedName("firstName")
    val firstName: String? = null,

    @field:SerializedName("lastName")
    val lastName: String? = null,

    @field:SerializedName("pincode")
    val pincode: String? = null,

    @field:SerializedName("address")
    val address: String? = null,

    @field:SerializedName("totalLimit")
    val totalLimit: String? = null,

    @field:SerializedName("dob")
    val dob: String? = null,

    @field:SerializedName("usedLimit")
    val usedLimit: String? = null,

    @field:SerializedName("mobile")
    val mobile: String? = null,

    @field:SerializedName("beneList")
    val beneList: List<BeneListItem?>? = null
) : Parcelable
