/*
 * Collects a retailer sign-up form and sends it to AuthViewModel.register as a JSON object.
 * Submitting runs in order: the terms checkbox, then field checks through FormField.validateAll,
 * then building the payload with a fixed slug; a failed step returns before any request. Results
 * come back through the view model's register-result LiveData and are shown as alerts, next to the
 * shared base-view-model observers. The view model is created in setupViews and read by
 * observeViewModel and the submit handler, so setupViews has to run before either.
 */
package com.app.mfpay.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.SignupBinding;
import utils.FormField;
import utils.ViewUtils;
import app.auth.AuthViewModel;

import com.app.mfpay.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Function;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public final class ActivityRegister extends BaseActivity {
    /**
     * Inflated on the first getBinding call, which happens in onCreate; NONE mode does no locking.
     */
    private final Lazy<SignupBinding> binding = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new BindingFactory(this)
    );

    private AuthViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first binding access inflates the layout; setupWindow and setupScreen run only after
        // the content view is set.
        setContentView(getBinding().getRoot());

        setupWindow();
        setupScreen();
    }

    @Override
    public void setupViews() {
        AuthViewModel vm =
                new ViewModelProvider(this)
                        .get(AuthViewModel.class);
        this.viewModel = vm;

        // Without a movement method, link spans in tvLink are drawn but do not react to taps.
        getBinding().tvLink.setMovementMethod(
                LinkMovementMethod.getInstance()
        );
    }

    @Override
    public void setupListeners() {

        // Both handlers are static methods that get the activity passed in; the view argument is
        // not used.
        getBinding().btnContinue.setOnClickListener(view -> onSubmitClick(ActivityRegister.this, view));

        getBinding().imgBack.setOnClickListener(view -> onBackClick(ActivityRegister.this, view));
    }

    @Override
    public void observeViewModel() {
        AuthViewModel vm = this.viewModel;
        // Throws UninitializedPropertyAccessException if setupViews has not stored the view model
        // yet.
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        }
        observeBaseViewModel(vm);

        AuthViewModel vm2 = this.viewModel;
        if (vm2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm2 = null;
        }
        
        // Observed with this activity as owner, so results arrive only while it is active; each
        // result string becomes an alert.
        vm2.getRegisterResult().observe(this, new FunctionObserver(new MessageHandler()));
    }

    private final SignupBinding getBinding() {
        return (SignupBinding) binding.getValue();
    }

    private static final void onBackClick(ActivityRegister activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.closeScreen();
    }

    private static final void onSubmitClick(ActivityRegister activity, View v) {
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");

            // The terms check comes first and shows a toast; field validation runs only once the
            // box is ticked.
            if (!activity.getBinding().check.isChecked()) {
                activity.showToast("Please accept Terms and conditions");
                return;
            }

            if (!activity.isValid()) return;

            // Each value is the field's text as read by ViewUtils.getText, sent under the key
            // names the register call receives.
            JSONObject payload = new JSONObject();

            payload.put(
                    "mobile",
                    ViewUtils.getText(activity.getBinding().etMobile)
            );

            payload.put(
                    "name",
                    ViewUtils.getText(activity.getBinding().etName)
            );

            payload.put(
                    "email",
                    ViewUtils.getText(activity.getBinding().etEmail)
            );

            payload.put(
                    "shopname",
                    ViewUtils.getText(activity.getBinding().etShopName)
            );

            payload.put(
                    "pancard",
                    ViewUtils.getText(activity.getBinding().etPan)
            );

            payload.put(
                    "aadhaarcard",
                    ViewUtils.getText(activity.getBinding().etAadhar)
            );

            payload.put(
                    "state",
                    ViewUtils.getText(activity.getBinding().etState)
            );

            payload.put(
                    "city",
                    ViewUtils.getText(activity.getBinding().etCity)
            );

            payload.put(
                    "address",
                    ViewUtils.getText(activity.getBinding().etAddress)
            );

            payload.put(
                    "pincode",
                    ViewUtils.getText(activity.getBinding().etPincode)
            );

            // A fixed account type sent with every sign-up from this screen.
            payload.put("slug", "retailer");

            AuthViewModel vm = activity.viewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                vm = null;
            }

            vm.register(payload);
        } catch (Throwable thrown) {
            // JSONObject.put declares JSONException, and rethrow lets it or any other throwable
            // leave unchanged without a throws clause; the throw keyword is only there because
            // rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the list and this activity to FormField.validateAll; a false result stops the
     * submission before any payload is built.
     */
    private final boolean isValid() {
        List<FormField> fields = Arrays.asList(
                new FormField(getBinding().etMobile, "Mobile", "mobile"),
                new FormField(getBinding().etName, "Name"),
                new FormField(getBinding().etEmail, "Email"),
                new FormField(getBinding().etAadhar, "Aadhar", "aadhaar"),
                new FormField(getBinding().etPan, "Pancard", "pancard"),
                new FormField(getBinding().etShopName, "Shop Name"),
                new FormField(getBinding().etState, "State"),
                new FormField(getBinding().etCity, "City"),
                new FormField(getBinding().etPincode, "Pincode"),
                new FormField(getBinding().etAddress, "Address")
        );

        return FormField.validateAll(fields, this);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown as it
        // is.
        throw (T) thrown;
    }

    /**
     * Supplies the lazy binding by inflating SignupBinding with the activity's own layout
     * inflater.
     */
    public static final class BindingFactory extends Lambda implements Function0 {
        private final Activity activity;

        public BindingFactory(Activity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            LayoutInflater inflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            return SignupBinding.inflate(inflater);
        }
    }

    final class MessageHandler extends Lambda implements Function1 {
        @Override
        public Object invoke(Object message) {
            invoke((String) message);
            return Unit.INSTANCE;
        }

        public final void invoke(String message) {
            // Each register result string is shown as an alert with the fixed arguments 2 and
            // true.
            ActivityRegister.this.showAlert(message, 2, true);
        }

        MessageHandler() {
            super(1);
        }
    }

    /**
     * Wraps a Kotlin Function1 as a LiveData Observer; equals and hashCode both go by the wrapped
     * function, so they stay consistent.
     */
    final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final void onChanged(Object value) {
            this.function.invoke(value);
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
                return false;
            }
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}
