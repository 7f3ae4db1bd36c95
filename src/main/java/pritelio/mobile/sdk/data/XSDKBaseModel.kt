/*
 * Holds a status, message and data triple that Gson fills from JSON and that Android can pass
 * between components as a Parcelable, so writeToParcel and CREATOR must keep one field order.
 */
package pritelio.mobile.sdk.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class XSDKBaseModel @JvmOverloads constructor(

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("message")
    val message: Any? = null,

    @SerializedName("data")
    val data: Any? = null,

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<XSDKBaseModel> {
        /**
         * Reads status as a string, then message and data through readValue, matching the order
         * writeToParcel wrote them; reordering either side shifts every field.
         */
        override fun createFromParcel(parcel: Parcel): XSDKBaseModel {
            return XSDKBaseModel(
                parcel.readString(),
                parcel.readValue(XSDKBaseModel::class.java.classLoader),
                parcel.readValue(XSDKBaseModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<XSDKBaseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeValue(message)
        out.writeValue(data)
    }
}
