/*
 * Shows the one-time-code entry screen with the mobile number read from preferences, and sends a
 * six-digit code to AuthViewModel.loginWithOtp. A CountDownTimer drives a 00:SS label. When it
 * finishes, the label is swapped for a retry view whose click clears the code and starts a fresh
 * 30 s countdown. The fields remainingMillis, secondsLeft and timerRunning are shared between the
 * timer callbacks and the lifecycle methods, which lets onStop pause the countdown and onResume
 * carry it on. LiveData observers close the screen on a registration result and show each message
 * from the view model.
 */
package com.app.mfpay.ui.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.OtpBinding;
import app.preference.PreferenceUtil;
import utils.ActivityNavigationKt;
import app.util2.KeyboardUtilsKt;
import utils.ViewUtils;
import app.auth.AuthViewModel;

import com.app.mfpay.R;
import com.app.mfpay.base.BaseActivity;
import com.app.mfpay.model.BaseModel;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

public final class ActivityOTPVerify extends BaseActivity {
    /**
     * Inflated by BindingFactory on the first getBinding call; NONE mode does no locking, so every
     * read must stay on one thread.
     */
    private final Lazy<OtpBinding> binding;
    private CountDownTimer timer;
    /**
     * Time left at the last tick or pause; onResume restarts from it when it is positive.
     */
    private long remainingMillis;
    /**
     * True from startTimer until onFinish or an onStop pause; onResume checks it so a second timer
     * is not started over a running one.
     */
    private boolean timerRunning;
    /**
     * Whole seconds left at the last tick, 30 before any tick; onStop turns it back into
     * milliseconds.
     */
    private int secondsLeft;
    private AuthViewModel viewModel;

    /**
     * Opens the login screen and closes this one; the back arrow and handleBackPress both come
     * through here.
     */
    private final void goToLogin() {
        ActivityNavigationKt.navigateTo(this, ActivityLogin.class);
        closeScreen();
    }

    /**
     * Records the start time, then builds a timer that ticks every 1000 ms and starts it;
     * timerRunning is set only after start returns.
     */
    private final void startTimer(long millis) {
        remainingMillis = millis;
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onFinish() {
                // Countdown over: hide the timer label, show the retry view, and only now give it
                // the real click handler in place of the no-op set in setupListeners.
                timerRunning = false;
                TextView tvTimer = getBinding().tvTimer;
                Intrinsics.checkNotNullExpressionValue(tvTimer, "binding.tvTimer");
                ViewUtils.hide(tvTimer);
                TextView tvRetry = getBinding().tvRetry;
                Intrinsics.checkNotNullExpressionValue(tvRetry, "binding.tvRetry");
                ViewUtils.show(tvRetry);
                
                TextView tvRetryListener = getBinding().tvRetry;
                Intrinsics.checkNotNullExpressionValue(tvRetryListener, "binding.tvRetry");
                ViewUtils.setClickListener(tvRetryListener, new RetryClickListener(ActivityOTPVerify.this));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the time left so that onStop can pause on it; 12,400 ms gives
                // secondsLeft 12 by integer division and the label "00:12".
                remainingMillis = millisUntilFinished;
                secondsLeft = (int) (millisUntilFinished / 1000);
                // The minutes part is fixed at 00, which holds because no countdown here starts
                // above 30 s.
                String text = "00:" + padSeconds(secondsLeft);
                getBinding().tvTimer.setText(text);
            }
        }.start();
        timerRunning = true;
    }

    private final boolean isSixDigit(String s) {
        // Strips every non-digit and counts what remains, so "12 34-56" passes; a null input fails
        // the not-null check and throws.
        String digitsOnly = s != null ? new Regex("\\D").replace(s, "") : null;
        Intrinsics.checkNotNull(digitsOnly);
        return digitsOnly.length() == 6;
    }

    @Override
    public void setupViews() {
        // The label is the localised prefix, a space, then the stored user_mobile value.
        String text = getResources().getString(R.string.otp_send_to) + " " + PreferenceUtil.getString("user_mobile");
        getBinding().tvLbl.setText(text);
        // The view model is created here, and observeViewModel reads the field without a check, so
        // this method must run first.
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        observeBaseViewModel(viewModel);
    }

    @Override
    public void setupListeners() {
        TextView tvRetry = getBinding().tvRetry;
        Intrinsics.checkNotNullExpressionValue(tvRetry, "binding.tvRetry");
        // Until the first countdown ends, clicks on the retry view do nothing; onFinish swaps in
        // RetryClickListener.
        ViewUtils.setClickListener(tvRetry, NoOpClickListener.INSTANCE);

        getBinding().imgBack.setOnClickListener(view -> ActivityOTPVerify.onLoginClick(ActivityOTPVerify.this, view));

        AppCompatButton btnVerify = getBinding().btnVerify;
        Intrinsics.checkNotNullExpressionValue(btnVerify, "binding.btnVerify");
        
        // Verify submits only when the code has six digits; any other input makes the click do
        // nothing.
        ViewUtils.setClickListener(btnVerify, new VerifyClickHandler());

        getBinding().otpView.setOtpListener(new in.aabhasjindal.otptextview.OTPListener() {
            @Override
            public void onInteractionListener() {
            }

            @Override
            public void onOTPComplete(String otp) {
                Intrinsics.checkNotNullParameter(otp, "otp");
                KeyboardUtilsKt.hideKeyboard(ActivityOTPVerify.this);
            }
        });
        
        getBinding().otpView.requestFocusOTP();
    }

    @Override
    @SuppressLint({"SetTextI18n", "SourceLockedOrientationActivity"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first getBinding call, so the layout is inflated here.
        setContentView(getBinding().getRoot());
        setupWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer touch the views after destruction; the null
        // check covers a timer that was never started.
        cancelTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A countdown that is still running carries on. It resumes only when it was paused with
        // time left. In every other case it restarts from a full 30 s.
        if (timerRunning) {
            return;
        }
        long remaining = remainingMillis;
        if (remaining > 0) {
            startTimer(remaining);
            return;
        }
        startTimer(30000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pause keeps whole seconds only: with 12,400 ms left and secondsLeft 12, onResume
        // restarts from 12,000 ms.
        if (timerRunning) {
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                timerRunning = false;
                remainingMillis = secondsLeft * 1000L;
            }
        }
    }

    @Override
    public void observeViewModel() {
        // Both observers use this activity as lifecycle owner, so values arrive only while the
        // screen is active and the observers are dropped on destroy.
        LiveData registration = viewModel.getRegistration();
        ModelStatusHandler modelStatusHandler = new ModelStatusHandler();
        registration.observe(this, new FunctionObserver(modelStatusHandler));

        LiveData messages = viewModel.getMessage();
        MessageHandler messageHandler = new MessageHandler();
        messages.observe(this, new FunctionObserver(messageHandler));
    }

    private final String padSeconds(int seconds) {
        // Pads one-digit values to two characters: 7 becomes "07", 12 stays "12".
        return seconds <= 9 ? "0" + seconds : String.valueOf(seconds);
    }

    private final OtpBinding getBinding() {
        return (OtpBinding) binding.getValue();
    }

    /**
     * Static target of the back-arrow lambda; the view argument is not used.
     */
    private static final void onLoginClick(ActivityOTPVerify activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.goToLogin();
    }

    private final void cancelTimer() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean handleBackPress() {
        // Back press goes to the login screen and closes this one, the same path as the back
        // arrow.
        goToLogin();
        return false;
    }

    /**
     * Supplies the lazy binding by inflating OtpBinding with the activity's own layout inflater.
     */
    public static final class BindingFactory extends Lambda implements Function0 {
        final Activity activity;

        public BindingFactory(Activity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return OtpBinding.inflate(layoutInflater);
        }
    }

    /**
     * Retry click after a countdown ends: shows the timer label, hides retry, resets secondsLeft,
     * clears the entered code and starts a fresh 30 s countdown.
     */
    static final class RetryClickListener extends Lambda implements Function1 {
        final ActivityOTPVerify activity;

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TextView tvTimer = activity.getBinding().tvTimer;
            Intrinsics.checkNotNullExpressionValue(tvTimer, "binding.tvTimer");
            ViewUtils.show(tvTimer);
            TextView tvRetry = activity.getBinding().tvRetry;
            Intrinsics.checkNotNullExpressionValue(tvRetry, "binding.tvRetry");
            ViewUtils.hide(tvRetry);
            // Reset so that a pause before the first tick stores 30 s instead of the last tick's
            // value from the run that just ended.
            activity.secondsLeft = 30;
            activity.getBinding().otpView.setOTP("");
            activity.startTimer(30000L);
        }

        RetryClickListener(ActivityOTPVerify activityOTPVerify) {
            super(1);
            this.activity = activityOTPVerify;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Inner class so that it can reach otpView and viewModel of the enclosing activity at click
     * time.
     */
    final class VerifyClickHandler extends Lambda implements Function1 {

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            String otp = getBinding().otpView.getOTP();
            if (isSixDigit(otp)) {
                AuthViewModel authViewModel = viewModel;
                // Throws UninitializedPropertyAccessException if setupViews has not assigned the
                // view model.
                if (authViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    authViewModel = null;
                }
                Intrinsics.checkNotNull(otp);
                // The string is sent as the view returned it, not the digits-only form that was
                // checked.
                authViewModel.loginWithOtp(otp);
            }
        }

        VerifyClickHandler() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * One shared, stateless listener that accepts the click and does nothing.
     */
    static final class NoOpClickListener extends Lambda implements Function1 {
        public static final NoOpClickListener INSTANCE = new NoOpClickListener();

        NoOpClickListener() {
            super(1);
        }

        public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
        }

        @Override
        public Object invoke(Object view) {
            onClick((View) view);
            return Unit.INSTANCE;
        }
    }

    final class ModelStatusHandler extends Lambda implements Function1 {
        // The status is compared, but the screen closes whatever the result
        public final void onResult(BaseModel model) {
            // A null model fails here at getStatus before the screen closes.
            boolean areEqual = Intrinsics.areEqual(model.getStatus(), "true");
            ActivityOTPVerify.this.closeScreen();
        }

        ModelStatusHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object model) {
            onResult((BaseModel) model);
            return Unit.INSTANCE;
        }
    }

    /**
     * Passes each view-model message to showMessage with the fixed argument 1.
     */
    final class MessageHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object message) {
            invoke((String) message);
            return Unit.INSTANCE;
        }

        public final void invoke(String message) {
            ActivityOTPVerify.this.showMessage(message, 1);
        }

        MessageHandler() {
            super(1);
        }
    }

    /**
     * Adapts a Kotlin Function1 to LiveData's Observer; each changed value goes straight to the
     * wrapped function.
     */
    final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function1) {
            Intrinsics.checkNotNullParameter(function1, "function");
            this.function = function1;
        }

        @Override // kotlin.jvm.internal.FunctionAdapter
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object value) {
            this.function.invoke(value);
        }

        /**
         * Two adapters are equal when their wrapped functions are equal, and hashCode uses the
         * same delegate, so the two stay consistent.
         */
        public final boolean equals(Object other) {
            if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    public ActivityOTPVerify() {
        // Only declares the binding here; inflation waits for the first getBinding call.
        // secondsLeft starts at 30 to match the first full countdown.
        this.binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingFactory(this));
        this.secondsLeft = 30;
        initialize();
    }
}
