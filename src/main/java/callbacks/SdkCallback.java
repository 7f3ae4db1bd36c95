/*
 * A single-method interface, so a lambda in Java or Kotlin can implement it.
 */
package callbacks;

import androidx.activity.result.ActivityResult;

/**
 * Receives the result of an activity launched by XSDKBaseActivity.launchSDKForResult.
 */
public interface SdkCallback {
    void onResult(ActivityResult result);
}
