/*
 * Static helper that fires a POST and only logs the outcome. send stores the path and body in
 * static fields, adds token, user id and device fields to the caller's JSON object and calls
 * execute, which joins the base URL and path and queues a Volley request whose headers come from
 * getHeaders2. Because path, method and body are static, each send replaces the last, and execute
 * sends whatever was stored most recently.
 */
package network.api;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.mfpay.app.AppController;

import app.share2.Logger;
import app.preference.PreferenceUtil;
import app.util2.ExceptionLogger;
import app.util2.LocalConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkCall {

    private static String url = "";
    /**
     * Set from outside; an empty or placeholder value is left out of both body and headers.
     */
    public static String appToken = "";
    public static String userId = "";
    private static String path;
    private static int method;
    private static JSONObject requestBody;

    public static void send(String urlPath, JSONObject apiRequest) {
        try {
            path = urlPath;
            method = Request.Method.POST;
            requestBody = apiRequest;
            String token = appToken;
            String ui = userId;

            if (!LocalConstants.isEmptyOrPlaceholder(token)) {
                apiRequest.put("apptoken", token);
            }
            if (!LocalConstants.isEmptyOrPlaceholder(ui)) {
                apiRequest.put("user_id", ui);
            }

            // These keys are put on every send and replace any same-named keys the caller had set.
            apiRequest.put("appVer", 2);
            apiRequest.put("area", "app");
            apiRequest.put("lang", "en");
            apiRequest.put("deviceId", LocalConstants.getAndroidId(AppController.getInstance()));
            apiRequest.put("reference", LocalConstants.getDeviceInfo());
            apiRequest.put("fireToken", PreferenceUtil.getString("app_firebase_token"));

        } catch (Exception e) {
            // A failure while filling the body is only logged; execute still runs with what was
            // added.
            ExceptionLogger.logExceptionWithMessage(e, "NetworkCallPost");
        }
        NetworkCall.execute();
    }

    private static Map<String, String> getHeaders2(boolean noTokenRequired) {
        Map<String, String> headers = new HashMap<>();

        String token = appToken;
        String ui = userId;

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

    public static void execute() {
        // The URL is rebuilt from path on each call, so calling execute again does not prefix the
        // base twice; example: path "topup" gives baseUrl() + "topup".
        url = baseUrl() + path;
        Logger.log("URL : " + url);

        final AppController app = AppController.getInstance();
        // Without network nothing is queued and no one is told.
        if (LocalConstants.isNetworkAvailable(app)) {
            // Only the field names are logged, the token and user id stay out of the log
            Logger.log("requestBody : " + (requestBody == null ? null : requestBody.names()));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(method, url, requestBody,
                    NetworkCall::logResponse, NetworkCall::handleVolleyError) {
                @Override
                public Map<String, String> getHeaders() {
                    return getHeaders2(false);
                }
            };
            // The application's shared queue is used for all executes.
            AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
        }
    }

    /**
     * The server's base URL: system property "payapp.base.url" when set (runs and tests point it at
     * a local server), else the app's server.
     */
    public static String baseUrl() {
        return System.getProperty("payapp.base.url", "https://login.payapp.example/");
    }

    /**
     * The response is only logged; no caller receives it.
     */
    private static void logResponse(JSONObject response) {
        Logger.log("response : " + response);
    }

    private static void handleVolleyError(VolleyError error) {
        // Errors of this call are not reported
    }


}
