/*
 * Starts the SDK flow. It reads credentials and the mobile number from the launching Intent into
 * AepsSdkConfig, fetches the merchant for that number on every resume, and routes by the
 * merchant's status to the transaction, eKYC or onboarding screen. Errors from the view model, and
 * results returned by the onboarding screens, are passed to sendBusEvent before the activity
 * finishes. initBinder must run in onCreate before onResume, because onResume uses the view model
 * it creates.
 */
package welsabex.mobile.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import resources.Raw;

import welsabex.mobile.sdk.base.BaseActivity;
import welsabex.mobile.sdk.data.AepsMerchant;
import welsabex.mobile.sdk.data.DIGIOModel;
import welsabex.mobile.sdk.data.IPaySDKBaseModel;
import welsabex.mobile.sdk.ui.onboard.WelsaBexOnboardActivity;
import welsabex.mobile.sdk.ui.onboard.WelsaBexOnboardEkyc;
import welsabex.mobile.sdk.ui.transaction.WelsaBexTXNActivity;

import app.ui2.AepsActivityBinding;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import util.ActivityKt;
import util.TabLauncher;
import util.ViewExtensions;

import config.AepsSdkConfig;

import app.aeps.FingerEkycViewModel;

import org.json.JSONObject;

/**
 * This Activity takes care of all the initial processing during the SDK
 */
public class WelsaBexMainActivity extends BaseActivity {

    /**
     * Inflated in onCreate before initBinder runs, since initBinder and kycAnim read its views.
     */
    private AepsActivityBinding binding;
    private FingerEkycViewModel viewModel;
    private AepsMerchant merchant;

    /**
     * Method to get the user input and start the SDK
     */
    private void initBinder() {
        // Missing extras become empty strings, so the blank check below rejects them instead of
        // passing null along.
        AepsSdkConfig.Companion.setAppId(Objects.toString(getIntent().getStringExtra("appId"), ""));
        AepsSdkConfig.Companion.setAppSecret(Objects.toString(getIntent().getStringExtra("appSecret"), ""));
        AepsSdkConfig.Companion.setMobile(Objects.toString(getIntent().getStringExtra("mobile"), ""));
        AepsSdkConfig.Companion.setClientRefId(String.valueOf(getIntent().getStringExtra("clientRefId")));


        viewModel = new ViewModelProvider(this).get(FingerEkycViewModel.class);
        // Every error message, whether it comes from the view model or is set in this class, ends
        // the SDK through onError, which reports it and finishes.
        viewModel.getErrorMessage().observe(this, (message) -> {
            onError(new IPaySDKBaseModel("failed", message));
        });

        // appId, appSecret and mobile must all be non-blank. Otherwise no merchant or Digio
        // observer is attached and only the error path runs.
        if (!StringsKt.isBlank(AepsSdkConfig.Companion.getAppId())
                && !StringsKt.isBlank(AepsSdkConfig.Companion.getAppSecret()) &&
                !StringsKt.isBlank(AepsSdkConfig.Companion.getMobile())) {
            // Fires on each merchant delivery, including every fetch started by onResume, so
            // routing can run more than once.
            viewModel.getMerchantData().observe(this, (merchant -> {
                this.merchant = merchant;
                AepsSdkConfig.Companion.setMerchantLoginId("" + merchant.getMerchantLoginId());
                String status = merchant.getStatus();
                if (status != null) {
                    // Status 0 goes to eKYC, 1 to the transaction screen, 2 reports a blocked
                    // user, and 3 or 4 go to onboarding. Any other value, or null, leaves the
                    // screen as it is.
                    switch (status) {
                        case "0":
                            kycAnim(merchant, "everify");
                            break;
                        case "1":
                            // The merchant travels as the "data" extra, and this activity finishes
                            // so that back navigation does not return here.
                            Intent intent = new Intent(WelsaBexMainActivity.this, WelsaBexTXNActivity.class);
                            intent.putExtra("data", merchant);
                            intent.putExtra("txnType", "be");
                            startActivity(intent);
                            finish();
                            break;
                        case "2":
                            // Setting the value triggers the error observer registered above,
                            // which reports the message and finishes.
                            viewModel.getErrorMessage().setValue("User blocked please contact support");
                            break;
                        case "3":
                        case "4":
                            kycAnim(merchant, "onboard");
                            break;

                    }
                }

            }));

            viewModel.getDigioData().observe(this, (m -> {
                TabLauncher.openInChromeTab("" + m.getUrl(), this);
            }));

            // Until kycAnim replaces this listener, the close button just ends the activity.
            binding.closeButton.setOnClickListener((v) -> {
                finish();
            });
        } else {
            viewModel.getErrorMessage().setValue("Please provide valid sdk parameters to proceed ?");
            // Set during onCreate, the value is held by LiveData until the activity starts. The
            // observer then runs onError, so the warning animation shows only briefly.
            binding.animView.setAnimation(Raw.warning_lottie);

        }

    }

    /**
     * Swaps the loading animation for the onboarding view and turns the close button into
     * Continue. Continue opens the eKYC screen for "everify" or the onboarding screen for any
     * other type, and expects a result under request code 2121.
     */
    @SuppressLint("SetTextI18n")
    private void kycAnim(AepsMerchant merchant, final String type) {
        ViewExtensions.hide(binding.animView);
        ViewExtensions.show(binding.onboardView);
        binding.statusText.setText("User onboarding is pending");
        binding.statusText.setVisibility(View.VISIBLE);
        binding.closeButton.setVisibility(View.VISIBLE);
        binding.closeButton.setText("Continue");

        // Both branches overwrite the status text set above, so that default never stays on
        // screen.
        if (type.equals("onboard")) {
            binding.statusText.setText("Please complete the onboarding process");
        } else {
            binding.statusText.setText("Please complete the eKYC process");
            binding.onboardView.setAnimation(Raw.start_scanning);
        }

        binding.onboardView.playAnimation();
        binding.closeButton.setOnClickListener((v) -> {

            if (type.equals("reOnboard")) {
                Map<String, String> map = new LinkedHashMap<>();
                map.put("mobile", AepsSdkConfig.Companion.getMobile());
                viewModel.submitKyc(map);
            } else {
                Intent intent = null;
                if (type.equals("everify")) {
                    intent = new Intent(WelsaBexMainActivity.this, WelsaBexOnboardEkyc.class);
                } else {
                    intent = new Intent(WelsaBexMainActivity.this, WelsaBexOnboardActivity.class);
                }

                intent.putExtra("data", merchant);
                // 2121 is matched in onActivityResult, which forwards the launched screen's
                // response.
                startActivityForResult(intent, 2121);
            }


        });
    }

    /**
     * Method to handle the error
     * and finalize the SDK
     *
     * @param exception the error to report
     */
    private void onError(final IPaySDKBaseModel exception) {
        // The failure is sent as JSON before the activity closes, so it is reported even though
        // the screen goes away.
        sendBusEvent(exception.toJson());
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode is handled alike; only the request code decides.
        if (requestCode == 2121) {

            try {
                // If data, the "response" extra or its JSON is missing or invalid, JSONObject
                // throws. The exception is caught and printed, and the activity stays open, so the
                // next onResume fetches the merchant again.
                String json = data != null ? data.getStringExtra("response") : null;
                sendBusEvent(new JSONObject(json));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initBinder, which reads its views and attaches listeners.
        binding = AepsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityKt.setFullSize(this);
        initBinder();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the eKYC or onboarding screen without finishing
        // re-fetches the merchant and routes again by its current status.
        viewModel.fetchMerchant(AepsSdkConfig.Companion.getMobile());
    }
}
