/*
 * Runs each request as a coroutine in viewModelScope and reports through LiveData: isLoading
 * around the call, errorMessage on failure and snackbarMessage for plain messages. post and get
 * only choose the ApiInterface call, while request owns the loader flag, the Result handling and
 * the catch around the callback. Clearing the ViewModel cancels the scope, so a late answer
 * reaches no callback.
 */
package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.ApiClient
import welsabex.mobile.sdk.data.IPaySDKBaseModel
import welsabex.mobile.sdk.network.service.ApiInterface

/**
 * Base of the AEPS SDK view models: sends requests through the SDK's Retrofit ApiInterface and
 * hands each answer to the caller's callback on the main thread. A network failure goes to
 * errorMessage (which ends the SDK screens); showError only shows a message.
 */
abstract class BaseAepsViewModel : ViewModel() {
    val errorMessage = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val snackbarMessage = MutableLiveData<String>()

    /**
     * Built on first use, so the Retrofit service is created only once a request is made.
     */
    private val api: ApiInterface by lazy { ApiClient.aepsRetrofit().create(ApiInterface::class.java) }

    fun onError(message: String) {
        errorMessage.value = message
        isLoading.value = false
    }

    fun showError(message: String) {
        snackbarMessage.value = message
    }

    fun post(url: String, map: Map<String, String>, isLoader: Boolean, callback: (IPaySDKBaseModel?) -> Unit) {
        request(isLoader, callback) { api.postData(url, map) }
    }

    fun get(url: String, params: Map<String, Any>?, callback: (IPaySDKBaseModel?) -> Unit) {
        // get always shows the loader, and it sends an empty query map in place of null.
        request(true, callback) { api.getData(url, params ?: emptyMap()) }
    }

    private fun request(
        isLoader: Boolean,
        callback: (IPaySDKBaseModel?) -> Unit,
        call: suspend () -> Result<IPaySDKBaseModel>
    ) {
        // The loader is raised only on request but is cleared after every call, so a quiet post
        // still sets isLoading to false when it ends.
        if (isLoader) isLoading.value = true
        viewModelScope.launch {
            val result = call()
            isLoading.value = false
            result.onSuccess {
                try {
                    callback(it)
                } catch (e: Exception) {
                    // An answer the callback cannot read (e.g. a failure without data) ends as an error.
                    onError("" + (it.message ?: e.localizedMessage))
                }
            }.onFailure { onError("" + it.localizedMessage) }
        }
    }

    /**
     * A set bit in mask makes that parameter take its default. Bit 4 forces isLoader to true, and
     * bit 2 sends null params, which get turns into an empty map. For example, mask 4 with
     * isLoader false still posts with the loader shown.
     */
    companion object {
        /** Java form of post with the loader flag left to its default (mask bit 4). */
        @JvmStatic
        fun `post$default`(
            vm: BaseAepsViewModel, url: String, map: Map<String, String>, isLoader: Boolean,
            callback: (IPaySDKBaseModel?) -> Unit, mask: Int, marker: Any?
        ) = vm.post(url, map, if (mask and 4 != 0) true else isLoader, callback)

        /** Java form of get with the query map left to its default (mask bit 2). */
        @JvmStatic
        fun `get$default`(
            vm: BaseAepsViewModel, url: String, params: Map<String, Any>?,
            callback: (IPaySDKBaseModel?) -> Unit, mask: Int, marker: Any?
        ) = vm.get(url, if (mask and 2 != 0) null else params, callback)
    }
}
