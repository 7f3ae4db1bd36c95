/*
 * Runs a two-step onboarding eKYC screen: the user enters Aadhaar and PAN to request an OTP, then
 * enters that OTP to have it validated. One next button drives both steps and picks the step from
 * its current label, while LiveData results from the view model switch the visible section. The
 * ids from the OTP response are kept in fields, sent back with the validation request, then passed
 * to WelsaBexFingerEkyc before this screen finishes. Errors and the close button end the screen
 * with a JSON result.
 */
package welsabex.mobile.sdk.ui.onboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import config.AepsSdkConfig
import app.ui2.OnboardEkycActivityBinding
import welsabex.mobile.sdk.base.BaseActivity
import welsabex.mobile.sdk.data.EKYCOTPVerifyModel
import welsabex.mobile.sdk.data.IPaySDKBaseModel
import utils.hide
import util.observeSnackbar
import util.setFullSize
import utils.show
import validation.isValidAadhaar
import validation.isValidPan
import app.aeps.FingerEkycViewModel

class WelsaBexOnboardEkyc : BaseActivity() {

    private lateinit var binding: OnboardEkycActivityBinding
    private lateinit var viewModel: FingerEkycViewModel
    /**
     * Transaction id and primary key from the latest OTP response; they stay empty until
     * sendOtpData delivers and are sent back unchanged by verifyOtpParam.
     */
    private var encodeFPTxnId = ""
    private var primaryId = ""
    /**
     * Takes the raw field text as it is, so the click handler must run its validation before
     * calling this.
     */
    private fun getOtpParam(): MutableMap<String, String> {
        val map = mutableMapOf(
            "pan" to binding.panInput.text.toString(),
            "aadhaar" to binding.adharInput.text.toString()
        )
        map["latitude"] = aepsSdkLat
        map["longitude"] = aepsSdkLong
        map["mobile"] = AepsSdkConfig.mobile
        map["merchantLoginId"] = AepsSdkConfig.merchantLoginId
        return map
    }

    private fun initBinder() {
        viewModel = ViewModelProvider(this)[FingerEkycViewModel::class.java]

        binding.root.observeSnackbar(this, viewModel.snackbarMessage, 0)

        // Any error message from the view model ends the whole screen through onError instead of
        // being shown inline.
        viewModel.errorMessage.observe(this) { msg ->
            onError(IPaySDKBaseModel("failed", msg))
        }

        viewModel.isLoading.observe(this) { loading ->
            if (loading) showLoading() else hideLoading()
        }

        // OTP sent successfully
        viewModel.sendOtpData.observe(this) { data: EKYCOTPVerifyModel ->
            binding.nextButton.text = "Submit"
            // Setting the label to "Submit" just above is what sends later clicks into the OTP
            // branch of the click handler.
            binding.otpSection.show()
            binding.inputSection.hide()
            // Concatenating with "" turns each id into a string, so a null id would become the
            // text "null".
            encodeFPTxnId = "" + data.encodeFPTxnId
            primaryId = "" + data.primaryKeyId
            Toast.makeText(this, "OTP Send Successfully", Toast.LENGTH_SHORT).show()
        }

        // OTP verified, continue with fingerprint eKYC
        viewModel.validateOtpData.observe(this) { data: EKYCOTPVerifyModel ->
            encodeFPTxnId = "" + data.encodeFPTxnId
            primaryId = "" + data.primaryKeyId
            // The ids from the validation response replace the stored ones before they go to the
            // fingerprint step, and finish removes this screen from the back stack.
            startActivity(Intent(this, WelsaBexFingerEkyc::class.java).apply {
                putExtra("encodeFPTxnId", encodeFPTxnId)
                putExtra("primaryId", primaryId)
            })
            finish()
        }

        binding.nextButton.setOnClickListener {
            // No request is made unless both coordinates are present; otherwise location is
            // fetched again and an error is shown.
            if (aepsSdkLat.isNotEmpty() && aepsSdkLong.isNotEmpty()) {
                // Only the exact label "Continue" runs the identity step; any other label runs OTP
                // validation.
                if (binding.nextButton.text.toString() == "Continue") {
                    // Checks stop at the first failure, so an empty Aadhaar reports as missing
                    // before its format is checked, and PAN is checked only once Aadhaar passes.
                    when {
                        binding.adharInput.text.toString().isEmpty() ->
                            viewModel.showError("Please enter Aadhaar card number")
                        !isValidAadhaar(binding.adharInput.text.toString()) ->
                            viewModel.showError("Please enter valid aadhar card number")
                        binding.panInput.text.toString().isEmpty() ->
                            viewModel.showError("Please enter pan card number")
                        !isValidPan(binding.panInput.text.toString()) ->
                            viewModel.showError("Please enter valid pan card number")
                        else -> viewModel.sendOtp(getOtpParam())
                    }
                } else {
                    if (binding.otpInput.text.toString().isEmpty())
                        viewModel.showError("Please enter OTP")
                    else
                        viewModel.validateOtp(verifyOtpParam())
                }
            } else {
                fetchLocation(true)
                viewModel.showError("Please enable location")
            }
        }
    }

    private fun onError(model: IPaySDKBaseModel) {
        // Failures still return RESULT_OK, so the caller has to read the outcome from the JSON in
        // the "response" extra.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("response", model.toJson().toString())
        })
        finish()
    }

    /**
     * Needs the ids from an earlier sendOtpData; before that both are sent as empty strings.
     */
    private fun verifyOtpParam(): MutableMap<String, String> {
        val map = mutableMapOf("otp" to binding.otpInput.text.toString())
        map["latitude"] = aepsSdkLat
        map["longitude"] = aepsSdkLong
        map["merchantLoginId"] = AepsSdkConfig.merchantLoginId
        map["primaryKeyId"] = primaryId
        map["encodeFPTxnId"] = encodeFPTxnId
        return map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before initBinder reads its views.
        binding = OnboardEkycActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fetchLocation()
        setFullSize()
        setData()
        // Starts on the identity step, with the OTP section hidden until an OTP has been sent.
        binding.otpSection.hide()
        binding.inputSection.show()
        initBinder()
    }

    private fun setData() {
        // Closing is reported as a failure with the message "Back Pressed".
        binding.closeButton.setOnClickListener {
            onError(IPaySDKBaseModel("failed", "Back Pressed"))
        }

    }

}
