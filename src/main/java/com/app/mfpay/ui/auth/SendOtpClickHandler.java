/*
 * Handles a click on the OTP sheet's send-OTP text: it closes the sheet and repeats the login call
 * with the password from the main form and no OTP argument. It keeps the sheet and the activity it
 * was built with, and it reaches the view model and binding through ActivityLogin's static
 * bridges.
 */
package com.app.mfpay.ui.auth;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import utils.ViewUtils;

import app.auth.AuthViewModel;

final class SendOtpClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    final BottomSheetDialog dialog;
    final ActivityLogin login;

    SendOtpClickHandler(BottomSheetDialog bottomSheetDialog, ActivityLogin activityLogin) {
        super(1);
        this.dialog = bottomSheetDialog;
        this.login = activityLogin;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        dialog.dismiss();
        // otp argument left at its default value
        ActivityLogin.access$getViewModel(login).login(
                ViewUtils.getText(ActivityLogin.access$getBinding(login).etPassword));
        return Unit.INSTANCE;
    }
}
