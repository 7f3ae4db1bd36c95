/*
 * Handles a click on the OTP sheet's continue button: it checks that the entered OTP has exactly
 * six characters, then closes the sheet and calls login with the main form's password and the OTP.
 * Input of any other length shows an error and leaves the sheet open for correction.
 */
package com.app.mfpay.ui.auth;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.BottomSheetOtpLoginBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.ViewUtils;

import app.auth.AuthViewModel;

final class VerifyOtpClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    final BottomSheetOtpLoginBinding dialogBinding;
    final ActivityLogin login;
    final BottomSheetDialog dialog;

    VerifyOtpClickHandler(BottomSheetOtpLoginBinding bottomSheetOtpLoginBinding, ActivityLogin activityLogin, BottomSheetDialog bottomSheetDialog) {
        super(1);
        this.dialogBinding = bottomSheetOtpLoginBinding;
        this.login = activityLogin;
        this.dialog = bottomSheetDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        if (this.dialogBinding.otpView.getOTP().length() != 6) {
            this.login.showMessage("Enter 6 digit otp", 2);
        } else {
            this.dialog.dismiss();
            AuthViewModel viewModel = ActivityLogin.access$getViewModel(this.login);
            // The view model is null if setupViews has not run. In that case this throws an
            // uninitialized-property exception naming viewModel instead of calling login.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }
            // The password is read untrimmed here, while the main login button trims it.
            String text = ViewUtils.getText(ActivityLogin.access$getBinding(this.login).etPassword);
            String oTP = this.dialogBinding.otpView.getOTP();
            Intrinsics.checkNotNullExpressionValue(oTP, "dialogBinding.otpView.otp");
            viewModel.login(text, oTP);
        }
        return Unit.INSTANCE;
    }
}
