/*
 * Collects name, PAN, Aadhaar and email on a full-screen form, validates them, and hands them with
 * the configured mobile number to a FingerEkycViewModel for submission. The activity reacts only
 * through three LiveData streams. Loading toggles a progress indicator. An error message ends the
 * activity with a failure JSON as its result. Returned DIGIO data opens its URL in a browser tab
 * and closes the activity.
 */
package welsabex.mobile.sdk.ui.onboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.OnboardActivityBinding;
import config.AepsSdkConfig;
import app.aeps.FingerEkycViewModel;
import validation.InputValidator;
import util.ActivityKt;
import util.TabLauncher;

import welsabex.mobile.sdk.base.BaseActivity;
import welsabex.mobile.sdk.data.DIGIOModel;
import welsabex.mobile.sdk.data.IPaySDKBaseModel;

import java.util.ArrayList;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class WelsaBexOnboardActivity extends BaseActivity {
    private OnboardActivityBinding binding;
    private FingerEkycViewModel viewModel;

    private final void callOnboardApi() {
        // Values are sent as typed, with no trimming, and the mobile number comes from the SDK
        // config rather than the form.
        Map input = MapsKt.mutableMapOf(TuplesKt.to("email", this.binding.emailInput.getText().toString()));
        input.put("aadhaar", this.binding.adharInput.getText().toString());
        input.put("name", this.binding.nameInput.getText().toString());
        input.put("pan", this.binding.panInput.getText().toString());
        input.put("mobile", AepsSdkConfig.Companion.getMobile());
        FingerEkycViewModel ekycViewModel = this.viewModel;
        ekycViewModel.submitKyc(input);
    }

    private final void clickEvent() {
        this.binding.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                WelsaBexOnboardActivity.this.finish();
            }
        });
        this.binding.submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Submission happens only when isValid returns true.
                if (isValid()) {
                    callOnboardApi();
                }
            }
        });
    }

    private final void initBinder() {
        viewModel = (FingerEkycViewModel) new ViewModelProvider(this).get(FingerEkycViewModel.class);
        // These observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        viewModel.getErrorMessage().observe(this, new FunctionObserver(new Function1<String, Unit>() {
            public final Unit invoke(String str) {
                WelsaBexOnboardActivity.this.onError(new IPaySDKBaseModel("failed", str));
                return Unit.INSTANCE;
            }
        }));
        viewModel.isLoading().observe(this, new FunctionObserver(new Function1<Boolean, Unit>() {
            public final Unit invoke(Boolean bool) {
                if (bool) {
                    WelsaBexOnboardActivity.this.showLoading();
                } else {
                    WelsaBexOnboardActivity.this.hideLoading();
                }
                return Unit.INSTANCE;
            }
        }));
        viewModel.getDigioData().observe(this, new FunctionObserver(new Function1<DIGIOModel, Unit>() {
            public final Unit invoke(DIGIOModel dIGIOModel) {
                TabLauncher.openInChromeTab("" + dIGIOModel.getUrl(), WelsaBexOnboardActivity.this);
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
                WelsaBexOnboardActivity.this.finish();
                return Unit.INSTANCE;
            }
        }));
    }

    private final boolean isValid() {
        // The 10 and 12 given for PAN and Aadhaar, and the type tags, are handed to
        // InputValidator, which decides what they check.
        ArrayList<InputValidator> lis = new ArrayList<>();
        lis.add(new InputValidator(this.binding.nameInput, "Name"));
        lis.add(new InputValidator(this.binding.panInput, "Pan No", 10, "pancard"));
        lis.add(new InputValidator(this.binding.adharInput, "Aadhaar No", 12, "aadhaar"));
        lis.add(new InputValidator(this.binding.emailInput, "Email", "email"));
        return InputValidator.validate(lis, this);
    }

    private final void onError(IPaySDKBaseModel modal) {
        Intent intent = new Intent();
        // The model becomes JSON text under the "response" extra, for example status "failed" with
        // the observed error message.
        intent.putExtra("response", modal.toJson().toString());
        // The caller sees RESULT_OK even for a failure. The real status travels in the "response"
        // JSON.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before initBinder and clickEvent, because both read it. The view
        // model is created in initBinder before any submit click can reach callOnboardApi.
        this.binding = OnboardActivityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        ActivityKt.setFullSize(this);
        initBinder();
        clickEvent();
    }
}
