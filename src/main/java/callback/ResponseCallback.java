/*
 * Both methods carry the tag as type, so one callback object can serve several requests and tell
 * their results apart.
 */
package callback;

import org.json.JSONObject;

/**
 * Result of one API request: onSuccess with the response, or onFailure with a status and message.
 * The type is the request's tag.
 */
public interface ResponseCallback {

    void onSuccess(JSONObject response, String type);

    void onFailure(String status, String message, String type);
}
