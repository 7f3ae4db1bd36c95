package pritelio.mobile.sdk.base;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import callbacks.SdkCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class XSDKBaseActivity extends AppCompatActivity {

    private ActivityResultLauncher<Intent> activitySDKCallBack;
    private SdkCallback resultSDKCallBack;
    /** A result that came back to a recreated activity, before its flow set a callback again. */
    private ActivityResult pendingResult;

    public final void initSDKCallBack() {
        // The launcher must be registered before the activity is started, so initSDKCallBack has
        // to run early, for example in onCreate. Any exception thrown by the callback is
        // swallowed. A result with no callback yet is kept for the next launchSDKForResult.
        this.activitySDKCallBack = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), it -> {
            try {
                if (getIntent() != null && this.resultSDKCallBack != null) {
                    final SdkCallback resultSDKCallBack = this.resultSDKCallBack;
                    resultSDKCallBack.onResult(it);
                } else {
                    this.pendingResult = it;
                }
            }
            catch (Exception ex) {}
        });

    }

    /**
     * If initSDKCallBack was never called, the launch is skipped without a word, and the callback
     * is stored but never invoked. A kept result (the launch an earlier instance of this activity
     * made) goes to the callback in place of a new launch.
     */
    public final void launchSDKForResult(Intent i, final Function1<? super ActivityResult, Unit> myCallback) {
        this.resultSDKCallBack = (SdkCallback)(new ResultCallback(myCallback));
        if (this.pendingResult != null) {
            final ActivityResult result = this.pendingResult;
            this.pendingResult = null;
            this.resultSDKCallBack.onResult(result);
        } else if (this.activitySDKCallBack != null) {
            this.activitySDKCallBack.launch(i);
        }

    }

    public final ActivityResultLauncher<Intent> getActivitySDKCallBack() {
        return activitySDKCallBack;
    }

    public final SdkCallback getResultSDKCallBack() {
        return resultSDKCallBack;
    }

    public final void setActivitySDKCallBack(ActivityResultLauncher<Intent> activitySDKCallBack) {
        this.activitySDKCallBack = activitySDKCallBack;
    }

    public final void setResultSDKCallBack(SdkCallback resultSDKCallBack) {
        this.resultSDKCallBack = resultSDKCallBack;
    }
}
