/*
 * Swaps into ApiClient's Retrofit an OkHttpClient that runs calls on the calling thread and
 * answers every request with a fixed JSON body. postData is then called from a coroutine on the
 * main dispatcher. Idling the main looper runs that coroutine to its end, so answer is set before
 * the assert reads it.
 */
package network

import android.os.Looper
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pritelio.mobile.sdk.data.XSDKBaseModel
import pritelio.mobile.sdk.network.service.ApiInterface

/** The SDKs' calls answered as kotlin.Result reach their caller as a Result, however soon the reply comes. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * The interceptor answers without calling chain.proceed, so nothing goes to the network, and
     * the body's message field is what the final assert reads.
     */
    @Test
    fun aReplyAnsweringAtOnceReachesTheCallerAsAResult() {
        // The request runs on the calling thread and is answered there, before the caller can suspend.
        val atOnce = OkHttpClient.Builder()
            .dispatcher(Dispatcher(MoreExecutors.newDirectExecutorService()))
            .addInterceptor { chain ->
                okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), """{"status":"SUCCESS","message":"Order created"}"""))
                    .build()
            }
            .build()
        // newBuilder keeps the rest of ApiClient's Retrofit configuration and replaces only the
        // client.
        val api = ApiClient.retrofit().newBuilder().client(atOnce).build().create(ApiInterface::class.java)
        var answer: Result<XSDKBaseModel>? = null
        // answer is written inside the coroutine, so it stays null until the main looper is idled
        // below.
        CoroutineScope(Dispatchers.Main).launch { answer = api.postData("matm/init", emptyMap()) }
        shadowOf(Looper.getMainLooper()).idle()
        // getOrThrow rethrows when the Result holds a failure, so a failed call fails the test
        // here.
        assertEquals("Order created", answer!!.getOrThrow().message)
    }
}
