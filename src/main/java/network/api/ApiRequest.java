/*
 * Sends one Volley JSON request at a time and routes its outcome to a ResponseCallback.
 * setupRequest (empty body) or setupPostRequest (caller's body plus meta, token and user id) store
 * the settings, reset the retry count and call send, which checks connectivity, builds the request
 * with headers from getHeaders3 and queues it under requestType. Success passes through onSuccess
 * to handleResponse, failure through onError to handleError, which may call send again. All
 * settings live in instance fields shared by retries, so each setup call replaces the previous
 * request's state.
 */
package network.api;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.mfpay.app.AppController;
import com.app.mfpay.model.BaseModel;

import callback.ResponseCallback;
import app.share2.Logger;
import app.preference.PreferenceUtil;
import app.util2.ExceptionLogger;
import app.util2.LocalConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest {

    private int method = Request.Method.GET;
    private String url;
    private JSONObject body;
    /**
     * The request last queued; onSuccess and onError read its tag, so they rely on send having
     * assigned it.
     */
    private JsonObjectRequest request = null;

    private ResponseCallback callback;
    private boolean parseResponse = true;
    private boolean retryOnError = false;
    /**
     * Counts retries made for the current request; besides limiting retries it decides in send
     * whether the base URL still has to be prefixed.
     */
    private int retryCount = 0;
    private String requestType = "";

    /**
     * Content-Type is added only when noTokenRequired is false; token and user id are each added
     * only when LocalConstants does not judge them empty or placeholder.
     */
    private Map<String, String> getHeaders3(boolean noTokenRequired) {
        Map<String, String> headers = new HashMap<>();

        if (!noTokenRequired) {
            headers.put("Content-Type", "application/json");
        }

        String token = PreferenceUtil.getToken();
        String ui = PreferenceUtil.getString("user_id");

        if (!LocalConstants.isEmptyOrPlaceholder(token)) {
            headers.put("apptoken", token);
        }
        if (!LocalConstants.isEmptyOrPlaceholder(ui)) {
            headers.put("user_id", ui);
        }
        // Only the header names are logged, the token stays out of the log
        Logger.log("getHeaders: " + headers.keySet());
        return headers;
    }

    private void onSuccess(long startTime, JSONObject response) {
        long diff = System.currentTimeMillis() - startTime;
        Logger.log("#################### RESPONSE: ######################");
        Logger.log("Request Time: " + diff + "ms");
        String requestType = request.getTag().toString();
        Logger.log("Request Type: " + requestType);
        handleResponse(response, requestType);
    }

    private void onError(VolleyError error) {
        handleError(error, request.getTag().toString());
    }

    /**
     * The Boolean arguments are unboxed, so passing null for either throws NullPointerException
     * before anything is sent.
     */
    public void setupRequest(int method, String url, Boolean parseResponse, Boolean retryOnError, ResponseCallback callback, String requestType) {
        this.retryCount = 0;
        this.parseResponse = parseResponse;
        this.retryOnError = retryOnError;
        this.callback = callback;
        this.url = url;
        this.method = method;
        this.requestType = requestType;
        this.body = new JSONObject();
        send();
    }

    public void setupPostRequest(int method, String url, ResponseCallback callback, Boolean retryOnError, JSONObject requestBody, Boolean parseResponse, String requestType) {
        this.retryCount = 0;
        this.retryOnError = retryOnError;
        this.callback = callback;
        this.parseResponse = parseResponse;
        this.url = url;
        this.method = method;
        this.requestType = requestType;

        // The caller's requestBody is changed in place; if any put fails the exception is logged
        // and the body is still sent with whatever was added.
        try {
            JSONObject meta1 = new JSONObject();
            meta1.put("app_version", "1.0");
            meta1.put("platform", "android");
            meta1.put("latitude", PreferenceUtil.getString("device_latitude"));
            meta1.put("longitude", PreferenceUtil.getString("device_longitude"));
            requestBody.put("meta", meta1);

            String token = PreferenceUtil.getToken();
            String ui = PreferenceUtil.getString("user_id");

            if (!LocalConstants.isEmptyOrPlaceholder(token)) {
                requestBody.put("apptoken", token);
            }
            if (!LocalConstants.isEmptyOrPlaceholder(ui)) {
                requestBody.put("user_id", ui);
            }

        } catch (Exception e) {
            ExceptionLogger.logExceptionWithMessage(e, "NetworkCallPost");
        }

        this.body = requestBody;

        send();
    }

    public void send() {
        final AppController app = AppController.getInstance();
        // Without network the callback gets an Internet failure at once and nothing is queued.
        if (!LocalConstants.isNetworkAvailable(app)) {
            if (callback != null) {
                callback.onFailure("Internet", "No Internet Connection", requestType);
            }
        } else {

            // The base URL is prefixed only on the first attempt, retries reuse it
            if (retryCount == 0) {
                // Example: url "recharge" becomes baseUrl() + "recharge"; a retry sees retryCount
                // 1 and keeps that full URL instead of prefixing it twice.
                url = NetworkCall.baseUrl() + url;
            }
            Logger.log("RType : " + requestType + ", URL : " + url);
            Logger.log("Method : " + method);
            Logger.log("requestBody keys : " + (body == null ? null : body.names()));

            // Captured by the success lambda so onSuccess can report the round-trip time.
            long currentTime = System.currentTimeMillis();

            request = new JsonObjectRequest(method, url, body,
                    response -> onSuccess(currentTime, response), this::onError) {
                @Override
                public Map<String, String> getHeaders() {
                    return getHeaders3(false);
                }
            };

            AppController.applyRetryPolicy(request);
            AppController.getInstance().addToRequestQueue(request, requestType);
        }
    }

    public void handleError(VolleyError error, String type) {
        Logger.log("########### Volley Error ###########");

        // Up to two retries before the error is reported
        if (retryOnError && retryCount < 2) {
            // Trace: the first failure raises retryCount from 0 to 1 and resends, the second
            // raises it to 2 and resends, the third is reported, so at most three attempts are
            // made.
            retryCount++;
            send();
            return;
        }

        BaseModel model = LocalConstants.getErrorModel(error);
        Logger.log("showNetworkError : " + model.getMessage());
        if (callback != null)
            callback.onFailure(model.getStatus(), model.getMessage(), type);
    }

    /**
     * Without a callback the response is only logged. With parseResponse false every response
     * counts as success; otherwise the status decides. An exception from reading the status or
     * from callback.onSuccess itself ends in a CUSTOM parsing failure.
     */
    public void handleResponse(JSONObject response, String type) {
        Logger.log("TYPE:" + type + "\nResponse:" + response);

        if (callback != null) {
            try {
                String status = LocalConstants.getStatus(response);
                if (parseResponse) {
                    if (LocalConstants.isTxnSuccess(status))
                        callback.onSuccess(response, type);
                    else
                        callback.onFailure(status, LocalConstants.getMessageOrDefault(response), type);
                } else {
                    callback.onSuccess(response, type);
                }
            } catch (Exception e) {
                ExceptionLogger.logExceptionWithMessage(e, "Parse Error : " + response);
                callback.onFailure("CUSTOM", "Json parsing error", type);
            }
        }
    }


}
