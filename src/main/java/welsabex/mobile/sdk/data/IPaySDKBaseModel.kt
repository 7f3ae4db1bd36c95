/*
 * A status, message and data envelope that can be parcelled or converted to JSON. @RawValue lets
 * message and data hold any value.
 */
package welsabex.mobile.sdk.data

import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import org.json.JSONObject

@Parcelize
data class IPaySDKBaseModel @JvmOverloads constructor(
    @SerializedName("status") var status: String? = null,
    @SerializedName("message") val message: @RawValue Any? = null,
    @SerializedName("data") val data: @RawValue Any? = null
) : Parcelable {
    /**
     * Serializes with Gson and then reparses the string. Gson omits null fields by default, so
     * those keys are absent from the result.
     */
    fun toJson():JSONObject{
        val jsonString = Gson().toJson(this)
        return JSONObject(jsonString)
    }
}
