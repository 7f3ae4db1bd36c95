/*
 * Posts an init request and a transaction update to a backend and publishes the outcomes through
 * LiveData for an observing screen. init builds a fixed field map, calls matm/init in
 * viewModelScope, and on a SUCCESS status turns the response data into an XMatmAgent for initRes;
 * other statuses and failures go to onError. updateTxn adds device fields to the caller's map
 * before posting matm/update. isLoading is set true at the start of each call and cleared by
 * onError or by a successful init response.
 */
package pritelio.mobile.sdk.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import pritelio.mobile.sdk.data.XMatmAgent
import pritelio.mobile.sdk.data.XSDKBaseModel
import pritelio.mobile.sdk.network.service.ApiInterface
import kotlinx.coroutines.launch
import org.json.JSONObject
import network.ApiClient
import app.util2.getDeviceInfo
import app.util2.getMacAddress
import utils.JsonUtils

class XMatmViewModel() : ViewModel() {

    val initRes = MutableLiveData<XMatmAgent>()
    val errorMessage = MutableLiveData<String>()
    val matmTxnUpdateRes = MutableLiveData<XSDKBaseModel>()
    val isLoading = MutableLiveData<Boolean>()

    fun init(mc: String, latitude: String, longitude: String, phone: String, txnType: String, clientRefId: String, amount: String = "0") {
        // Uses setValue, so init must be called on the main thread.
        isLoading.setValue(true)

        val map = mapOf(
            "sdkVer" to "1.1.9",
            "merchantCode" to mc,
            "latitude" to latitude,
            "longitude" to longitude,
            "merchantPhone" to phone,
            "routeType" to "sdk",
            "txnType" to txnType,
            "clientRefId" to clientRefId,
            "amount" to amount,
            "reference" to getDeviceInfo().toString()
        )

        viewModelScope.launch {
            val apiService = ApiClient.retrofit().create(ApiInterface::class.java)
            apiService.postData("matm/init", map).onSuccess { response ->
                isLoading.postValue(false)
                try {
                    if (response.status == "SUCCESS") {
                        // The untyped response.data is serialized to JSON text and parsed back
                        // with a TypeToken to produce a typed XMatmAgent.
                        val jObject = JSONObject(JsonUtils.toJson(response.data))
                        initRes.postValue(JsonUtils.gson().fromJson<XMatmAgent>(jObject.toString(), object : TypeToken<XMatmAgent>() {
                        }.type))
                    } else {
                        onError("" + response.message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onError("#Something went wrong") // handle exception
                }
            }.onFailure { t ->
                onError("" + t.localizedMessage)
            }
        }
    }

    /**
     * Assigns values directly, which needs the main thread; this works from the coroutine
     * callbacks because viewModelScope runs on the main dispatcher.
     */
    fun onError(message: String) {
        errorMessage.value = message
        isLoading.value = false
    }

    fun updateTxn( map: MutableMap<String, String>, deviceId: String, result : XSDKBaseModel) {
        isLoading.setValue(true)
        val reference = getDeviceInfo().toString()
        // Mutates the caller's map in place, overwriting any existing reference, sdkVer,
        // macAddress or imsi entries.
        map["reference"] = reference
        map["sdkVer"] = "1.1.9"
        val macId = getMacAddress()
        map["macAddress"] = macId
        map["imsi"] = deviceId

        viewModelScope.launch {
            val apiService = ApiClient.retrofit().create(ApiInterface::class.java)
            apiService.postData("matm/update", map).onSuccess {
                matmTxnUpdateRes.postValue(result)
            }.onFailure { t ->
                onError("" + t.localizedMessage)
                // The caller-supplied result is posted on failure as well as success, so observers
                // receive it after either outcome; on failure errorMessage is set first.
                matmTxnUpdateRes.postValue(result)
            }
        }
    }
}
