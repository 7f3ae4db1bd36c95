/*
 * Holds one biller entry decoded by Gson from the JSON keys named in its annotations, and carries
 * it between Android components as a Parcelable. writeToParcel writes srNo as an int and then 22
 * strings in declaration order. CREATOR.createFromParcel reads them back by position into the
 * primary constructor. The two sequences must stay aligned. Adding, removing or reordering a
 * property in only one of them shifts every later value into the wrong field.
 */
package com.app.mfpay.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All fields have default values so Gson can instantiate this class
 * without parameters.
 */
data class BBPSProviderModel (
    private var srNo: Int = 0,

    @SerializedName("billerId")
    val billerId: String? = null,

    @SerializedName("billerDescription")
    val billerDescription: String? = null,

    @SerializedName("buttonName")
    val buttonName: String? = null,

    @SerializedName("api_id")
    val apiId: String? = null,

    @SerializedName("billerResponseType")
    val billerResponseType: String? = null,

    @SerializedName("customParamResp")
    val customParamResp: String? = null,

    @SerializedName("adhocBiller")
    val adhocBiller: String? = null,

    @SerializedName("faqDetailsList")
    val faqDetailsList: String? = null,

    @SerializedName("name")
    val billerName: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("paymentAmountExactness")
    val paymentAmountExactness: String? = null,

    @SerializedName("categoryDomain")
    val categoryDomain: String? = null,

    @SerializedName("billerCategory")
    val billerCategory: String? = null,

    @SerializedName("recharge1")
    val recharge1: String? = null,

    @SerializedName("billerType")
    val billerType: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("id")
    val bbpsId: String? = null,

    @SerializedName("billerCoverage")
    val billerCoverage: String? = null,

    @SerializedName("planMDMRequirement")
    val planMDMRequirement: String? = null,

    @SerializedName("categoryId")
    val categoryId: String? = null,

    @SerializedName("textArea")
    val textArea: String? = null,

    @SerializedName("status")
    val status: String? = null
) : Parcelable {

    // Read-only access to the serial number; no public setter.
    fun getSrNo(): Int = srNo

    // The order of these writes defines the parcel layout. writeString accepts null, so unset
    // fields are written as null and read back as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // srNo goes first as an int because the constructor's first parameter is an Int, and
        // createFromParcel calls readInt before any readString.
        parcel.writeInt(srNo)
        parcel.writeString(billerId)
        parcel.writeString(billerDescription)
        parcel.writeString(buttonName)
        parcel.writeString(apiId)
        parcel.writeString(billerResponseType)
        parcel.writeString(customParamResp)
        parcel.writeString(adhocBiller)
        parcel.writeString(faqDetailsList)
        parcel.writeString(billerName)
        parcel.writeString(type)
        parcel.writeString(paymentAmountExactness)
        parcel.writeString(categoryDomain)
        parcel.writeString(billerCategory)
        parcel.writeString(recharge1)
        parcel.writeString(billerType)
        parcel.writeString(logo)
        parcel.writeString(bbpsId)
        parcel.writeString(billerCoverage)
        parcel.writeString(planMDMRequirement)
        parcel.writeString(categoryId)
        parcel.writeString(textArea)
        parcel.writeString(status)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Android unmarshals a Parcelable through a static field named CREATOR. Naming the companion
    // CREATOR supplies that field.
    companion object CREATOR : Parcelable.Creator<BBPSProviderModel> {
        /**
         * Reads one int and then 22 strings, mapped by position onto the constructor parameters in
         * the order writeToParcel wrote them. One missing or extra read misaligns every field
         * after it.
         */
        override fun createFromParcel(parcel: Parcel): BBPSProviderModel =
            BBPSProviderModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        /**
         * Returns a null-filled array of the requested size. The framework fills it when it reads
         * an array of this type.
         */
        override fun newArray(size: Int): Array<BBPSProviderModel?> =
            arrayOfNulls(size)
    }
}
