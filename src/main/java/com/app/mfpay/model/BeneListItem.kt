/*
 * Holds one beneficiary's account number, IFSC, bank name, bank id and contact id as read from
 * JSON. It is Parcelable so it can travel inside BenListModel's beneList.
 */
package com.app.mfpay.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeneListItem(

    @field:SerializedName("contactId")
    val contactId: String? = null,

    @field:SerializedName("beneFName")
    val beneFName: String? = null,

    @field:SerializedName("beneIfsc")
    val beneIfsc: String? = null,

    @field:SerializedName("beneLName")
    val beneLName: String? = null,

    @field:SerializedName("bankName")
    val bankName: String? = null,

    @field:SerializedName("beneStatus")
    val beneStatus: String? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("beneAccountNo")
    val beneAccountNo: String? = null,

    @field:SerializedName("beneMobile")
    val beneMobile: String? = null,

    @field:SerializedName("beneBankId")
    val beneBankId: String? = null
) : Parcelable
