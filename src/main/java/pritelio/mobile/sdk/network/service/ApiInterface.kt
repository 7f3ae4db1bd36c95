/*
 * One POST whose URL is given per call; a relative URL resolves against the Retrofit base URL. The
 * map is sent as a JSON object, and errors arrive inside the Result.
 */
package pritelio.mobile.sdk.network.service

import pritelio.mobile.sdk.data.XSDKBaseModel
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The micro-ATM SDK's API: a JSON POST answered with the SDK envelope, or the failure.
 */
interface ApiInterface {
    @POST
    @Headers("Content-Type: application/json")
    suspend fun postData(@Url url: String, @Body body: Map<String, String>): Result<XSDKBaseModel>
}
