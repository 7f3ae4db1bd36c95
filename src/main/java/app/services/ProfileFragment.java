/*
 * Shows the user's name and mobile number from preferences and offers three actions: change
 * password, reset the transaction PIN with an OTP, and log out. onCreateView inflates the binding.
 * onViewCreated then obtains the PasswordViewModel, fills the text views, registers LiveData
 * observers and wires click listeners in that order, because the helpers read both the binding and
 * viewModel fields. Each form opens in a non-cancelable bottom sheet whose submit handler
 * validates input before calling the view model. The view model sends results back as strings,
 * shown as toasts or, for a password change, as an error dialog that carries a logout action.
 */
package app.services;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment;
import app.ui.binding.FragmentProfileBinding;
import app.ui.binding.ResetPasswordSheetBinding;
import app.ui.binding.ResetPinSheetBinding;
import app.preference.PreferenceUtil;
import app.auth.PasswordViewModel;
import utils.ActivityNavigationKt;
import utils.StringUtils;
import utils.ViewUtils;

import com.app.mfpay.R;
import com.app.mfpay.ui.auth.ActivityLogin;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Function;
import kotlin.Unit;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileFragment extends BaseFragment {
    /**
     * Single companion instance; createFragment is the factory for new fragments.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Assigned in onCreateView; every read below checks for null and throws an
     * uninitialized-property exception instead of continuing.
     */
    private FragmentProfileBinding binding;
    /**
     * Assigned in onViewCreated from a ViewModelProvider scoped to this fragment, so the same
     * instance is returned while the fragment's view model store lives.
     */
    private PasswordViewModel viewModel;

    /**
     * Static accessor that lets the local SendOtpAction class reach the private field; it returns
     * null before onViewCreated has run.
     */
    public static final PasswordViewModel getViewModel(ProfileFragment profileFragment) {
        return profileFragment.viewModel;
    }

    /**
     * Ends the session in a fixed order: session state through StringUtils.onLogout, then all
     * stored preferences, then the login activity is launched. finishAffinity finishes this
     * activity and those below it in the task, so back navigation cannot reach signed-in screens.
     */
    private final void logoutAndOpenLogin() {
        StringUtils.onLogout();
        PreferenceUtil.clearAll();
        ActivityNavigationKt.launchActivity(this, ActivityLogin.class);
        requireActivity().finishAffinity();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    private final void observeViewModel() {
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; the same guard pattern repeats throughout this class.
        PasswordViewModel passwordViewModel = this.viewModel;
        if (passwordViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            passwordViewModel = null;
        }
        // Registers the base fragment's shared observers for this view model before the
        // screen-specific ones below.
        BaseFragment.observeViewModelDefault(this, passwordViewModel, false, 2, null);
        PasswordViewModel passwordViewModel2 = this.viewModel;
        if (passwordViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            passwordViewModel2 = null;
        }
        // Handles the password-change result by showing the message with a re-login prompt in an
        // error dialog and handing it a LogoutAction for this fragment.
        final class SessionExpiredCallback extends Lambda implements Function1 {
            SessionExpiredCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object message) {
                invoke((String) message);
                return Unit.INSTANCE;
            }

            public final void invoke(String message) {
                BaseFragment.showErrorDialog(ProfileFragment.this, message + "\nPlease login again in the app", 2, false, new LogoutAction(ProfileFragment.this), 4, null);
            }
        }
        // Bound to the view lifecycle owner, so observation stops when the view is destroyed and a
        // new observer is attached on the next onViewCreated without earlier ones piling up.
        passwordViewModel2.getPasswordChangeResult().observe(getViewLifecycleOwner(), new ObserverWrapper(new SessionExpiredCallback()));
        PasswordViewModel passwordViewModel3 = this.viewModel;
        if (passwordViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            passwordViewModel3 = null;
        }
        // Shows the OTP-send result message as a toast.
        final class OtpSentCallback extends Lambda implements Function1 {
            OtpSentCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object message) {
                invoke((String) message);
                return Unit.INSTANCE;
            }

            public final void invoke(String message) {
                ProfileFragment.this.showToast(message, 1);
            }
        }
        passwordViewModel3.getOtpSendResult().observe(getViewLifecycleOwner(), new ObserverWrapper(new OtpSentCallback()));
        PasswordViewModel passwordViewModel4 = this.viewModel;
        if (passwordViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            passwordViewModel4 = null;
        }
        // Shows the TPIN verification result message as a toast, like the OTP callback above.
        final class TpinResultCallback extends Lambda implements Function1 {
            TpinResultCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object message) {
                invoke((String) message);
                return Unit.INSTANCE;
            }

            public final void invoke(String message) {
                ProfileFragment.this.showToast(message, 1);
            }
        }
        passwordViewModel4.getTpinVerifyResult().observe(getViewLifecycleOwner(), new ObserverWrapper(new TpinResultCallback()));
    }

    /**
     * Static entry point that lets LogoutAction run the private logout sequence.
     */
    public static final void performLogout(ProfileFragment profileFragment) {
        profileFragment.logoutAndOpenLogin();
    }

    /**
     * Close-icon handler; it only dismisses the sheet and submits nothing.
     */
    private static final void onPasswordSheetCloseClick(BottomSheetDialog bottomSheet, View view) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        bottomSheet.dismiss();
    }

    /**
     * Builds a new password sheet on each call, so earlier input is never carried over between
     * openings.
     */
    private final void showChangePasswordDialog() {
        ResetPasswordSheetBinding dialogBinding = ResetPasswordSheetBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dialogBinding, "inflate(layoutInflater)");
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity(), R.style.BottomCurvedSheetDialogTheme);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        dialogBinding.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProfileFragment.onPasswordSheetCloseClick(bottomSheetDialog, view);
            }
        });
        // A non-cancelable sheet ignores back presses and outside taps, so only the close icon or
        // a successful submit dismisses it.
        bottomSheetDialog.setCancelable(false);
        dialogBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProfileFragment.onPasswordSubmitClick(dialogBinding, bottomSheetDialog, ProfileFragment.this, view);
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Reads the fields in three steps. If validateFields rejects the listed fields, nothing more
     * happens. Otherwise the new and confirmation values are compared: "abc1" against "abc1"
     * submits, and "abc1" against "abc2" shows a toast and leaves the sheet open.
     */
    private static final void onPasswordSubmitClick(ResetPasswordSheetBinding dialogBinding, BottomSheetDialog bottomSheet, ProfileFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(dialogBinding, "dialogBinding");
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        EditText etOldPass = dialogBinding.etOldPass;
        Intrinsics.checkNotNullExpressionValue(etOldPass, "dialogBinding.etOldPass");
        EditText etNewPassword = dialogBinding.etNewPassword;
        Intrinsics.checkNotNullExpressionValue(etNewPassword, "dialogBinding.etNewPassword");
        EditText etNewPassword2 = dialogBinding.etNewPassword;
        Intrinsics.checkNotNullExpressionValue(etNewPassword2, "dialogBinding.etNewPassword");
        if (StringUtils.validateFields(new EditText[]{etOldPass, etNewPassword, etNewPassword2})) {
            EditText etNewPassword3 = dialogBinding.etNewPassword;
            Intrinsics.checkNotNullExpressionValue(etNewPassword3, "dialogBinding.etNewPassword");
            String newPassword = ViewUtils.getText(etNewPassword3);
            EditText etConfirmPassword = dialogBinding.etConfirmPassword;
            Intrinsics.checkNotNullExpressionValue(etConfirmPassword, "dialogBinding.etConfirmPassword");
            // areEqual is a null-safe, exact, case-sensitive string comparison.
            if (Intrinsics.areEqual(newPassword, ViewUtils.getText(etConfirmPassword))) {
                // The sheet closes before the request; the outcome arrives later through the
                // password-change observer.
                bottomSheet.dismiss();
                PasswordViewModel passwordViewModel = fragment.viewModel;
                if (passwordViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    passwordViewModel = null;
                }
                EditText etOldPass2 = dialogBinding.etOldPass;
                Intrinsics.checkNotNullExpressionValue(etOldPass2, "dialogBinding.etOldPass");
                String oldPassword = ViewUtils.getText(etOldPass2);
                EditText etConfirmPassword2 = dialogBinding.etConfirmPassword;
                Intrinsics.checkNotNullExpressionValue(etConfirmPassword2, "dialogBinding.etConfirmPassword");
                // The confirmation value is passed as the new password, which is the same text
                // because the two were just found equal.
                passwordViewModel.changePassword(oldPassword, ViewUtils.getText(etConfirmPassword2));
                return;
            }
            // Reached only when the new and confirmation entries differ; the sheet stays open for
            // correction.
            fragment.showToast("Please enter your new password", 2);
        }
    }

    private static final void onTpinSheetCloseClick(BottomSheetDialog bottomSheet, View view) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        bottomSheet.dismiss();
    }

    /**
     * Builds the TPIN sheet. The send-OTP link asks the view model for an OTP, and continue hands
     * the sheet binding, this fragment and the sheet to PinSubmitAction for validation and
     * submission.
     */
    private final void showTpinDialog() {
        ResetPinSheetBinding dialogBinding = ResetPinSheetBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dialogBinding, "inflate(layoutInflater)");
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity(), R.style.BottomCurvedSheetDialogTheme);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.setCancelable(false);
        dialogBinding.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProfileFragment.onTpinSheetCloseClick(bottomSheetDialog, view);
            }
        });
        TextView tvSendOtp = dialogBinding.tvSendOtp;
        Intrinsics.checkNotNullExpressionValue(tvSendOtp, "dialogBinding.tvSendOtp");
        // Handler for the send-OTP link. It leaves the sheet open so the user can type the OTP
        // once it arrives.
        final class SendOtpAction extends Lambda implements Function1 {
            SendOtpAction() {
                super(1);
            }

            public final void sendOtp(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Read through the static accessor; null here means onViewCreated has not yet
                // assigned the view model.
                PasswordViewModel passwordViewModel = ProfileFragment.getViewModel(ProfileFragment.this);
                if (passwordViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    passwordViewModel = null;
                }
                passwordViewModel.sendTpinOtp();
            }

            @Override
            public Object invoke(Object view) {
                sendOtp((View) view);
                return Unit.INSTANCE;
            }
        }
        // ViewUtils.setClickListener takes a Kotlin function rather than a View.OnClickListener.
        ViewUtils.setClickListener(tvSendOtp, new SendOtpAction());
        AppCompatButton btnContinue = dialogBinding.btnContinue;
        Intrinsics.checkNotNullExpressionValue(btnContinue, "dialogBinding.btnContinue");
        // A new PinSubmitAction per sheet keeps each submit tied to the binding and dialog it was
        // created with.
        ViewUtils.setClickListener(btnContinue, new PinSubmitAction(dialogBinding, this, bottomSheetDialog));
        bottomSheetDialog.show();
    }

    /**
     * Connects the password, PIN and logout rows of the profile layout to their handlers.
     */
    private final void bindClickListeners() {
        FragmentProfileBinding fragmentProfileBinding = this.binding;
        // Stays null unless the final check succeeds; the other branch throws before it is used.
        FragmentProfileBinding fragmentProfileBinding2 = null;
        if (fragmentProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentProfileBinding = null;
        }
        fragmentProfileBinding.secPassword.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProfileFragment.onPasswordSectionClick(ProfileFragment.this, view);
            }
        });
        FragmentProfileBinding fragmentProfileBinding3 = this.binding;
        if (fragmentProfileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentProfileBinding3 = null;
        }
        fragmentProfileBinding3.secPin.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProfileFragment.onPinSectionClick(ProfileFragment.this, view);
            }
        });
        FragmentProfileBinding fragmentProfileBinding4 = this.binding;
        if (fragmentProfileBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentProfileBinding2 = fragmentProfileBinding4;
        }
        fragmentProfileBinding2.secLogout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProfileFragment.onLogoutSectionClick(ProfileFragment.this, view);
            }
        });
    }

    /**
     * Each tap opens a new password sheet.
     */
    private static final void onPasswordSectionClick(ProfileFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.showChangePasswordDialog();
    }

    /**
     * Each tap opens a new TPIN sheet.
     */
    private static final void onPinSectionClick(ProfileFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.showTpinDialog();
    }

    /**
     * Logs out immediately, with no confirmation step.
     */
    private static final void onLogoutSectionClick(ProfileFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.logoutAndOpenLogin();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored before its root is returned so later lifecycle callbacks can read
        // it.
        FragmentProfileBinding inflate = FragmentProfileBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        this.binding = inflate;
        // inflate was checked non-null just above, so this branch does not run in practice.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        NestedScrollView root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Must run before observeViewModel and the click handlers, all of which read this field.
        this.viewModel = new ViewModelProvider(this).get(PasswordViewModel.class);
        FragmentProfileBinding fragmentProfileBinding = this.binding;
        FragmentProfileBinding fragmentProfileBinding2 = null;
        if (fragmentProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentProfileBinding = null;
        }
        // Shows preference values stored under "user_mobile" and "user_name".
        fragmentProfileBinding.tvNumber.setText(PreferenceUtil.getString2("user_mobile"));
        FragmentProfileBinding fragmentProfileBinding3 = this.binding;
        if (fragmentProfileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentProfileBinding2 = fragmentProfileBinding3;
        }
        fragmentProfileBinding2.tvName.setText(PreferenceUtil.getString2("user_name"));
        // Observers are registered before listeners, so a result started by a click always has an
        // observer waiting.
        observeViewModel();
        bindClickListeners();
    }

    public static final class Companion {
        /**
         * Public constructor taking a marker that only delegates to the private one; callers pass
         * null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final ProfileFragment createFragment() {
            return new ProfileFragment();
        }
    }

    /**
     * Submit handler for the TPIN sheet. It keeps the sheet binding, owning fragment and dialog so
     * it can validate fields, show toasts and close the sheet.
     */
    static final class PinSubmitAction extends Lambda<Unit> implements Function1<View, Unit> {
        final BottomSheetDialog bottomSheet;
        final ResetPinSheetBinding dialogBinding;
        final ProfileFragment fragment;

        PinSubmitAction(ResetPinSheetBinding resetPinSheetBinding, ProfileFragment profileFragment, BottomSheetDialog bottomSheetDialog) {
            super(1);
            this.dialogBinding = resetPinSheetBinding;
            this.fragment = profileFragment;
            this.bottomSheet = bottomSheetDialog;
        }

        @Override
        public Unit invoke(View view) {
            submit(view);
            return Unit.INSTANCE;
        }

        /**
         * Checks run in order: PIN of exactly 4 characters, confirmation of exactly 4, both equal,
         * OTP of exactly 6, then submit. For example, PIN "1234", confirmation "1234" and a
         * 5-character OTP stops with the OTP toast and keeps the sheet open.
         */
        public final void submit(View it) {
            try {
                Intrinsics.checkNotNullParameter(it, "it");
                // Read on every submit so the request carries the mobile number currently stored.
                String mobile = PreferenceUtil.getString2("user_mobile");
                EditText etPin = this.dialogBinding.etPin;
                Intrinsics.checkNotNullExpressionValue(etPin, "dialogBinding.etPin");
                String pin = ViewUtils.getText(etPin);
                EditText etPinConfirm = this.dialogBinding.etPinConfirm;
                Intrinsics.checkNotNullExpressionValue(etPinConfirm, "dialogBinding.etPinConfirm");
                String confirmPin = ViewUtils.getText(etPinConfirm);
                // Any length other than 4 skips to the final toast: "" and "12345" both land
                // there.
                if (pin.length() != 0 && pin.length() == 4) {
                    // A confirmation of the wrong length leaves this block and reaches the toast
                    // just below it.
                    if (confirmPin.length() != 0 && confirmPin.length() == 4) {
                        if (!Intrinsics.areEqual(confirmPin, pin)) {
                            this.fragment.showToast("Pin and Confirm Pin should be same", 2);
                            return;
                        } else if (this.dialogBinding.otpView.getOTP().length() != 6) {
                            this.fragment.showToast("Enter 6 digit otp", 2);
                            return;
                        } else {
                            // The sheet closes only after every check has passed.
                            this.bottomSheet.dismiss();
                            // Request body with keys otp, tpin, mobile and tpin_confirmation.
                            // JSONObject.put declares JSONException, which the catch below
                            // rethrows.
                            JSONObject body = new JSONObject();
                            body.put("otp", this.dialogBinding.otpView.getOTP());
                            body.put("tpin", pin);
                            body.put("mobile", mobile);
                            body.put("tpin_confirmation", confirmPin);
                            PasswordViewModel passwordViewModel = this.fragment.viewModel;
                            if (passwordViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                passwordViewModel = null;
                            }
                            passwordViewModel.verifyTpin(body);
                            return;
                        }
                    }
                    this.fragment.showToast("Please enter 4 digit tpin", 2);
                    return;
                }
                this.fragment.showToast("Please enter 4 digit tpin", 2);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions (such as JSONException) without wrapping them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Never returns normally; the RuntimeException return type only lets callers write
            // "throw sneakyThrow(...)".
            throw (T) thrown;
        }
    }

    /**
     * Zero-argument function passed to the error dialog; invoking it runs the fragment's logout
     * sequence.
     */
    static final class LogoutAction extends Lambda implements Function0 {
        final ProfileFragment fragment;

        LogoutAction(ProfileFragment profileFragment) {
            super(0);
            this.fragment = profileFragment;
        }

        @Override
        public Object invoke() {
            logoutAction();
            return Unit.INSTANCE;
        }

        public final void logoutAction() {
            ProfileFragment.performLogout(this.fragment);
        }
    }

    /**
     * LiveData observer adapter around a Function1. A new one is made for each observe call, and
     * equality by wrapped function lets observers with the same callback be matched.
     */
    static final class ObserverWrapper implements Observer, FunctionAdapter {
        private final Function1 function;

        ObserverWrapper(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final boolean equals(Object other) {
            // Both interfaces are required before the wrapped functions are compared; any other
            // object is unequal.
            if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object value) {
            // Passes the LiveData value to the function unchanged; the callbacks in
            // observeViewModel cast it to String.
            this.function.invoke(value);
        }
    }
}
