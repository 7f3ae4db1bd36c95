/*
 * Runs the login screen: a phone number and password form, a bottom-sheet OTP step when the view
 * model asks for one, and a forgot-password sheet that resets the password with an OTP. Clicks
 * call AuthViewModel, and the LiveData observers set up in observeViewModel react to its results
 * by navigating, showing messages or opening the OTP sheet. The view model is assigned only in
 * setupViews, so setupViews must run before observeViewModel or any click handler. The OTP sheet's
 * handlers live in separate classes and reach private state through the static access methods.
 */
package com.app.mfpay.ui.auth;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.app.mfpay.R;
import com.app.mfpay.base.BaseActivity;
import com.app.mfpay.ui.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.BottomForgotPasswordBinding;
import app.ui.binding.BottomSheetOtpLoginBinding;
import app.ui.binding.LoginBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import app.preference.PreferenceUtil;

import utils.ActivityNavigationKt;
import utils.FormField;
import utils.ViewUtils;

import app.auth.AuthViewModel;

public final class ActivityLogin extends BaseActivity {

    /**
     * Inflated on the first getValue call, which onCreate triggers through setContentView. NONE
     * mode skips locking, so the first access must happen on a single thread, here the main
     * thread.
     */
    private final Lazy<ViewBinding> binding = LazyKt.lazy(
            LazyThreadSafetyMode.NONE, new BindingFactory(this)
    );
    private AuthViewModel viewModel;

    private void showOtpDialog() {

        final BottomSheetOtpLoginBinding dialogBinding =
                BottomSheetOtpLoginBinding.inflate(getLayoutInflater());

        final BottomSheetDialog dialog = new BottomSheetDialog(this,
                R.style.BottomCurvedSheetDialogTheme);

        dialog.setContentView(dialogBinding.getRoot());
        // Back presses and outside taps leave the sheet open, so only the close icon or a handler
        // dismisses it.
        dialog.setCancelable(false);

        // The number is read untrimmed from the main form and shown after a fixed +91 prefix.
        dialogBinding.subtitle.setText("Please enter otp send on mobile\n+91" + ViewUtils.getText(getBinding().etMobile));

        dialogBinding.icon.setOnClickListener(v -> dialog.dismiss());

        ViewUtils.setClickListener(dialogBinding.sendOtpText, new SendOtpClickHandler(dialog, this));

        ViewUtils.setClickListener(dialogBinding.continueButton, new VerifyOtpClickHandler(dialogBinding, this, dialog));

        dialog.show();
    }

    private void showPinDialog() {

        final BottomForgotPasswordBinding dialogBinding =
                BottomForgotPasswordBinding.inflate(getLayoutInflater());

        final BottomSheetDialog dialog = new BottomSheetDialog(this,
                R.style.BottomCurvedSheetDialogTheme);

        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(false);

        dialogBinding.imgIcon.setOnClickListener(v -> dialog.dismiss());

        ViewUtils.setClickListener(dialogBinding.tvSendOtp, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // Checks the main screen's number. The sheet stays open after the request, so the
                // OTP and the new password are entered in it.
                if (ViewUtils.getLength(getBinding().etMobile) != 10)
                    showMessage("Please enter valid number", 2);
                else
                    viewModel.sendForgotPasswordOtp(ViewUtils.getText(getBinding().etMobile));
                return Unit.INSTANCE;
            }
        });

        ViewUtils.setClickListener(dialogBinding.btnContinue, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {

                String mobile = ViewUtils.getText(getBinding().etMobile);
                String password = ViewUtils.getText(dialogBinding.etPin);

                // Rejects any password under 7 characters. For example, "abc123", with 6
                // characters, gets the message.
                if (password.isEmpty() || password.length() < 7) {
                    showMessage("Please enter strong password", 2);
                } else if (dialogBinding.otpView.getOTP().length() != 6) {
                    showMessage("Enter 6 digit otp", 2);
                } else {

                    // Closed before the request is sent, so the sheet goes away whatever the
                    // result.
                    dialog.dismiss();

                    // The request body has the keys otp, password and mobile. Mobile is the
                    // untrimmed text here, while login() trims it.
                    JSONObject params = new JSONObject();
                    try {
                        params.put("otp", dialogBinding.otpView.getOTP());
                        params.put("password", password);
                        params.put("mobile", mobile);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    viewModel.verifyForgotPasswordOtp(params);
                }
                return Unit.INSTANCE;
            }
        });

        dialog.show();
    }

    /**
     * The number reaches the view model only through the "user_mobile" preference written here,
     * because the login call takes just the password. If FormField.validate rejects the number,
     * nothing is stored or sent.
     */
    private void login() {
        String mobile = ViewUtils.getTrimmedText(getBinding().etMobile);
        String password = ViewUtils.getTrimmedText(getBinding().etPassword);

        if (FormField.validate(mobile)) {
            PreferenceUtil.putString("user_mobile", mobile);
            // otp argument left at its default value
            viewModel.login(password);
        }
    }

    @Override
    public void setupViews() {
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);

        // Makes the links inside the agreement text clickable.
        getBinding().tvLinkAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setupListeners() {
        getBinding().btnContinue.setOnClickListener(this::onLoginButtonClick);
        getBinding().tvSignup.setOnClickListener(this::onRegisterClick);

        // The forgot link opens the reset sheet through onContinueClick and not the login flow.
        getBinding().tvForgot.setOnClickListener(this::onContinueClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first getBinding call, so the layout is inflated before anything else
        // touches the views.
        setContentView(getBinding().getRoot());
        prepareWindow();
        initialize();
    }

    @Override
    public void observeViewModel() {

        bindViewModel(viewModel);

        // Runs on every emission whatever the Boolean value. It opens MainActivity with the
        // trimmed number as an extra, and finishAffinity finishes this activity and those below it
        // with the same affinity, so back does not return here.
        viewModel.getLoggedIn().observe(this, new ObserverWrapper(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                ActivityNavigationKt.startActivityWithExtra(ActivityLogin.this, MainActivity.class,
                        ViewUtils.getTrimmedText(getBinding().etMobile));
                finishAffinity();
                return Unit.INSTANCE;
            }
        }));

        viewModel.getSendOtpResult().observe(this, new ObserverWrapper(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                showMessage(it, 1);
                return Unit.INSTANCE;
            }
        }));


        viewModel.getVerifyOtpResult().observe(this, new ObserverWrapper(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                showMessage(it, 1);
                return Unit.INSTANCE;
            }
        }));


        // Each emission builds and shows a new OTP sheet, whatever the value.
        viewModel.getOtpRequired().observe(this, new ObserverWrapper(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                access$showOtpDialog(ActivityLogin.this);
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Static bridges let the click handler classes reach the private dialog method, binding getter
     * and view model field.
     */
    public static final void access$showOtpDialog(ActivityLogin login) {
        login.showOtpDialog();
    }

    public static final LoginBinding access$getBinding(ActivityLogin login) {
        return login.getBinding();
    }

    public static final AuthViewModel access$getViewModel(ActivityLogin login) {
        return login.viewModel;
    }

    private LoginBinding getBinding() {
        return (LoginBinding) binding.getValue();
    }

    private void onLoginButtonClick(View v) {
        login();
    }

    private void onRegisterClick(View v) {
        ActivityNavigationKt.startActivity(this, ActivityRegister.class);
    }

    /**
     * Checks the terms box first, then exactly 10 characters in the mobile field. For example, 9
     * digits shows the username message and no sheet.
     */
    private void onContinueClick(View v) {
        if (getBinding().check.isChecked()) {
            if (getBinding().etMobile.length() == 10) {
                showPinDialog();
            } else {
                showMessage("Please enter valid username", 2);
            }

        } else {
            // message type left at its default value
            showMessage("Please accept Terms and conditions");
        }
    }
}
