/*
 * One method takes both the response and its tag, and it may throw any Exception.
 */
package callback;

import org.json.JSONObject;

/**
 * API response handler that also receives the request's tag.
 */
public interface ApiCallbackWithTag {

    void onResponse(JSONObject response, String tag) throws Exception;
}
