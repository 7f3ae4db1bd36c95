/*
 * Shows the support phone number and email read from preferences, and wires three buttons: close
 * finishes the screen, call dials the number, and email composes a ticket to the support address.
 * All values are read once in onCreate and captured by the listeners, so a preference that changes
 * while the screen is open is not picked up.
 */
package com.app.mfpay.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.binding.SupportBinding;
import app.preference.PreferenceUtil;
import app.util2.KeyboardUtilsKt;

import com.app.mfpay.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@SuppressLint("CustomSplashScreen")
public final class ContactUs extends BaseActivity {
    /**
     * Inflated on the first getBinding call. NONE mode does no locking, so it must only be read
     * from one thread, which here is the main thread.
     */
    private final Lazy<SupportBinding> binding =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContactUsBindingInflater(this));

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding root becomes the content view before any of its child views are used below.
        setContentView(this.getBinding().getRoot());


        String supportNo = PreferenceUtil.getString2("supportnumber");
        String supportEmail = PreferenceUtil.getString2("supportemail");


        TextView etSupportNo = this.getBinding().supportMobile;
        TextView etSupportEmail = this.getBinding().supportEmail;
        etSupportEmail.setText(supportEmail);
        etSupportNo.setText(supportNo);

        this.getBinding().closeImage.setOnClickListener(v -> this.finishActivity());

        this.getBinding().callImage.setOnClickListener(v ->
                KeyboardUtilsKt.dialNumber(this,supportNo)
        );

        String supportMobile = PreferenceUtil.getString2("user_mobile");
        String userName = PreferenceUtil.getString2("user_name");

        String[] toEmail = new String[]{supportEmail};
        // For example, user name "A" and mobile "123" give "Ticket From : A (123)".
        String subject = "Ticket From : " + userName + " (" + supportMobile + ")";
        String message = "Ticket Description";

        this.getBinding().emailImage.setOnClickListener(v ->
                KeyboardUtilsKt.sendEmail(this,toEmail,subject,message)
        );
    }

    private SupportBinding getBinding() {
        return binding.getValue();
    }

    /**
     * Nothing to do here because every listener is attached in onCreate.
     */
    @Override
    public void setupListeners() {

    }
}
