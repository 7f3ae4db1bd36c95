/*
 * Declares the Retrofit endpoints used for SDK network calls, each taking a full or relative URL
 * per call through @Url rather than a fixed path. Methods with a Continuation parameter are the
 * Java form of Kotlin suspend functions, which Retrofit completes through that continuation.
 * postMultipartData instead returns a Call that the caller must execute or enqueue.
 */
package welsabex.mobile.sdk.network.service;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import welsabex.mobile.sdk.data.IPaySDKBaseModel;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * This interface is an API interface for network calls
 */
public interface ApiInterface {
    @POST
    @Multipart
    Call<IPaySDKBaseModel> postMultipartData(@Url String url,
                                             @PartMap Map<String,
                                                     RequestBody> fields);

    @POST
    @Headers({"Content-Type: application/json"})
    Object postData(@Url String url, @Body Map<String, String> body, Continuation<Result<IPaySDKBaseModel>> continuation);

    @GET
    Object getData(@Url String url, @QueryMap Map<String,Object> params,Continuation<Result<IPaySDKBaseModel>> continuation);

    @HTTP(method = "DELETE", hasBody = true)
    Object deleteData(@Url String url, @Body Map<String,Object> params);

    @PUT
    Object putData(@Url String url, @Body Map<String,Object> params);



}
