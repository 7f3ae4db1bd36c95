package sdkscratch

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pritelio.mobile.sdk.network.service.ApiInterface

@RunWith(RobolectricTestRunner::class)
class RetrofitProbeTest {
    @Test
    fun probe() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            println("PROBE server got ${ex.requestURI} ${ex.requestHeaders["Appid"]} $body")
            val out = """{"status":"SUCCESS","message":"ok","data":{"orderRefId":"R1"}}""".toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong()); ex.responseBody.write(out); ex.close()
        }
        server.start()
        System.setProperty("payapp.base.url", "http://127.0.0.1:${server.address.port}/")
        v8.SdkConfig.setAppId("APP1")
        val r = runBlocking { ApiClient.retrofit().create(ApiInterface::class.java).postData("matm/init", mapOf("a" to "b")) }
        println("PROBE result " + r + " " + r.getOrNull()?.data)
        val r2 = runBlocking { welsabexCall() }
        println("PROBE result2 " + r2 + " " + r2.getOrNull()?.data)
        server.stop(0)
        System.setProperty("payapp.base.url", "http://127.0.0.1:1/")
        val r3 = runBlocking { ApiClient.retrofit().create(ApiInterface::class.java).postData("matm/init", mapOf("a" to "b")) }
        println("PROBE result3 " + r3)
    }

    suspend fun welsabexCall() = ApiClient.aepsRetrofit().create(welsabex.mobile.sdk.network.service.ApiInterface::class.java).postData("sdk/v1/aeps/merchant/1", mapOf("mobile" to "1"))
}
