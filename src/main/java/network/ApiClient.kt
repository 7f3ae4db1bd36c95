/*
 * Builds a fresh OkHttp client and Retrofit instance on every call to retrofit or aepsRetrofit.
 * Each has 90-second connect and read timeouts and an interceptor that sets the two credential
 * headers. Credentials are captured when the instance is built, so an instance made before the
 * config is filled keeps sending the values it saw then. ResultCallAdapterFactory claims only
 * Call<Result<T>> return types, which is how Retrofit sees a suspend method declared to return
 * Result<T>. ResultCall then wraps HTTP errors, empty bodies and network failures as
 * Result.failure inside a successful Response, so such calls return failures instead of throwing.
 */
package network

import android.os.Handler
import android.os.Looper
import config.AepsSdkConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import v8.SdkConfig
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Retrofit client of the bundled SDKs (micro-ATM and AEPS): Gson bodies, the SDK's appId/appSecret
 * as headers, and `suspend` API methods answered as kotlin.Result.
 */
object ApiClient {
    /** The SDK server: the app's server setting (system property `payapp.base.url`). */
    private const val BASE_URL = "https://login.payapp.example/"

    /**
     * The two-argument getProperty returns the default when the property is unset, so the !!
     * cannot fail.
     */
    fun baseUrl(): String = System.getProperty("payapp.base.url", BASE_URL)!!

    /** The micro-ATM client (credentials from v8.SdkConfig). */
    @JvmStatic
    fun retrofit(): Retrofit = retrofit(SdkConfig.getAppId(), SdkConfig.getAppSecret())

    /** The AEPS client (credentials from config.AepsSdkConfig). */
    @JvmStatic
    fun aepsRetrofit(): Retrofit = retrofit(AepsSdkConfig.appId, AepsSdkConfig.appSecret)

    /**
     * Each call makes a new OkHttpClient, so connection pools are not shared between the instances
     * returned.
     */
    private fun retrofit(appId: String, appSecret: String): Retrofit {
        // header replaces any value of the same name that the request already carries, unlike
        // addHeader.
        val client = OkHttpClient.Builder()
            .connectTimeout(90, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("appId", appId)
                        .header("appSecret", appSecret)
                        .build()
                )
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

/** Lets a `suspend fun ...: Result<T>` answer with Result.failure instead of throwing. */
private class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any other return type, such as
        // Call<Foo> or Call<List<Foo>>.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        // For Call<Result<Foo>>, resultType is Result<Foo> and bodyType is Foo, the type Gson is
        // asked to parse.
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }
}

/**
 * Hands each reply on through the main thread, as Retrofit's Android callback executor does: the
 * calling coroutine (viewModelScope, on main) has suspended by then and resumes with the Result.
 * A reply handed on before it suspends would come back boxed where the caller reads it unboxed.
 */
private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {
    /**
     * Every callback is posted to the main looper, whichever thread OkHttp answered on.
     */
    private val mainThread = Handler(Looper.getMainLooper())

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // A 2xx reply with a null body also fails. A 404 becomes IOException "HTTP 404 Not
                // Found", or "HTTP 404 " when the status message is empty.
                val result = if (response.isSuccessful && body != null) Result.success(body)
                else Result.failure(IOException("HTTP ${response.code()} ${response.message()}"))
                // The outer Response is always a success, so the failure travels inside the Result
                // rather than as an exception.
                mainThread.post { callback.onResponse(this@ResultCall, Response.success(result)) }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Network errors and other failures are wrapped the same way, keeping the caller's
                // side free of exceptions.
                mainThread.post { callback.onResponse(this@ResultCall, Response.success(Result.failure(t))) }
            }
        })
    }

    /**
     * The synchronous path applies the same wrapping without the main-thread hop. Only IOException
     * is caught; anything else propagates.
     */
    override fun execute(): Response<Result<T>> = try {
        val response = delegate.execute()
        val body = response.body()
        Response.success(
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(IOException("HTTP ${response.code()} ${response.message()}"))
        )
    } catch (e: IOException) {
        Response.success(Result.failure(e))
    }

    /**
     * The clone wraps the delegate's clone, so the copy also answers with Result.
     */
    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): okio.Timeout = delegate.timeout()
}
