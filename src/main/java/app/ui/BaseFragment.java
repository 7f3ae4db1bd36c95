/*
 * Base for screens that turn BaseViewModel LiveData into UI. observeViewModel and
 * observeViewModelErrors send error models to handleError and plain messages to showToast, and
 * observeViewModel also drives the progress dialog from the loading flag. handleError hands an
 * ErrorAction to ProductNameFormatter.execute, and that action picks the session-expired bottom
 * sheet, the full-screen no-internet dialog or the generic error bottom sheet from the model's
 * status. Those three dialogs share the isDialogShowing flag, so while one is up every further
 * request for any of them is dropped until its button handler clears the flag. The progress dialog
 * is tracked on its own in progressDialog and ignores that flag.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.app.mfpay.R;
import com.app.mfpay.app.AppController;
import com.app.mfpay.model.BaseModel;
import com.app.mfpay.ui.auth.ActivityLogin;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import common.LoadingLiveData;
import app.share2.Logger;

import app.ui.binding.CustomToastBinding;
import app.ui.binding.ErrorDialogBinding;
import app.ui.binding.NoInternetDialogBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.Function;
import kotlin.Unit;

import utils.ActivityNavigationKt;
import utils.ProductNameFormatter;
import utils.ViewUtils;

import app.preference.PreferenceUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BaseFragment extends Fragment {

    /**
     * Replaced by a new Toast on each showToast call, so only the latest toast is referenced.
     */
    private Toast toast;
    /**
     * Set when the session-expired sheet, the no-internet dialog or showErrorBottomSheet shows a
     * dialog, and cleared only in onLoginClick, onOkClick and onDialogButtonClick.
     */
    private boolean isDialogShowing = false;
    /**
     * The single progress dialog this fragment tracks; showProgressDialog dismisses it before
     * replacing it.
     */
    private Dialog progressDialog;

    private void showProgressDialog() {
        // Dismissing first matters because the field is overwritten next; a dialog still showing
        // would otherwise lose its only reference and dismissProgressDialog could no longer hide
        // it.
        dismissProgressDialog();
        progressDialog = new Dialog(requireActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        // Not cancelable, so back presses and outside taps cannot hide it; only
        // dismissProgressDialog, for example from a false loading value, removes it.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.show();
    }

    /**
     * Does nothing when no progress dialog was ever created or it is already hidden.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A null message is ignored. A message containing UNAUTHORIZED, matched case-sensitively
     * anywhere in the text, opens the session-expired bottom sheet instead of a toast. Otherwise
     * type picks the icon: 1 success, 2 warning, anything else failed. This mapping differs from
     * showErrorBottomSheet, where 1 is failed and 2 is success.
     */
    public final void showToast(String message, int type) {
        if (message != null) {
            if (kotlin.text.StringsKt.contains(message, "UNAUTHORIZED", false)) {
                String string = getResources().getString(R.string.session_expired);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.session_expired)");
                // Going through showBottomSheetError means pending requests are cancelled and the
                // sheet's button logs the user out.
                showBottomSheetError(string);
            } else {
                CustomToastBinding customToastBinding = CustomToastBinding.inflate(LayoutInflater.from(getActivity()));
                Intrinsics.checkNotNullExpressionValue(customToastBinding, "inflate(inflater)");
                if (type != 1) {
                    if (type != 2) {
                        customToastBinding.errorImage.setImageResource(R.drawable.ic_failed);
                    } else {
                        customToastBinding.errorImage.setImageResource(R.drawable.ic_warning);
                    }
                } else {
                    customToastBinding.errorImage.setImageResource(R.drawable.ic_success);
                }
                customToastBinding.message.setText(message);
                toast = new Toast(requireActivity());
                Toast toast2 = toast;
                if (toast2 != null) {
                    // 0 is Toast.LENGTH_SHORT.
                    toast2.setDuration(0);
                }
                Toast toast3 = toast;
                if (toast3 != null) {
                    // Gravity.FILL asks for the toast to be stretched both ways rather than placed
                    // at its default position.
                    toast3.setGravity(Gravity.FILL, 0, 0);
                }
                Toast toast4 = toast;
                if (toast4 != null) {
                    toast4.setView(customToastBinding.getRoot());
                }
                Toast toast5 = toast;
                if (toast5 != null) {
                    toast5.show();
                }
            }
        }
    }

    /**
     * Adds three observers tied to this fragment's lifecycle. Each error BaseModel goes to
     * handleError with fullScreenForInternet, each message goes to showToast with type 0 (failed
     * icon), and each loading value shows or dismisses the progress dialog. Every call wraps new
     * function objects, so calling it twice registers second observers and each event is then
     * handled twice.
     */
    public final void observeViewModel(BaseViewModel baseViewModel, final boolean fullScreenForInternet) {
        Intrinsics.checkNotNullParameter(baseViewModel, "viewModel");
        LiveData<BaseModel> errorMessage = baseViewModel.getErrorMessage();
        Function1<? super BaseModel, Unit> errorObserver = new Function1<BaseModel, Unit>() {

            public final void handle(BaseModel baseModel) {
                BaseFragment baseFragment = BaseFragment.this;
                Intrinsics.checkNotNullExpressionValue(baseModel, "it");
                // fullScreenForInternet becomes ErrorAction.retryFlag, which for ordinary errors
                // decides whether closing the bottom sheet finishes the activity.
                baseFragment.handleError(baseModel, fullScreenForInternet);
            }

            @Override
            public Unit invoke(BaseModel baseModel) {
                handle(baseModel);
                return Unit.INSTANCE;
            }
        };
        // With this fragment as owner, values arrive only while it is at least started, and the
        // observer is removed when it is destroyed.
        errorMessage.observe(this, new BaseFragment.FunctionObserver(errorObserver));
        LiveData<String> message = baseViewModel.getMessage();
        Function1<? super String, Unit> messageObserver = new Function1<String, Unit>() {

            public void showMessage(String text) {
                // Type 0 gives the failed icon; a null text is dropped inside showToast.
                showToast(text, 0);
            }

            @Override
            public Unit invoke(String text) {
                showMessage(text);
                return Unit.INSTANCE;
            }
        };
        message.observe(this, new BaseFragment.FunctionObserver(messageObserver));
        LoadingLiveData<Boolean> loading = baseViewModel.getLoading();
        Function1<? super Boolean, Unit> loadingObserver = new Function1<Boolean, Unit>() {

            // true builds a fresh progress dialog, replacing any one already shown; false
            // dismisses it.
            public void invoke(boolean isLoading) {
                if (isLoading) {
                    showProgress();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public Unit invoke(Boolean isLoading) {
                invoke(isLoading.booleanValue());
                return Unit.INSTANCE;
            }
        };
        loading.observe(this, new BaseFragment.FunctionObserver(loadingObserver));
    }

    // Applies the default argument selected by the mask.
    public static void observeViewModelDefault(BaseFragment baseFragment, BaseViewModel baseViewModel, boolean fullScreenForInternet, int mask, Object marker) {
        // A non-null marker throws. Bit 2 of mask means fullScreenForInternet was left out, so it
        // becomes false; for example, mask 2 with true passed still observes with false.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: viewModelDefault");
        }
        if ((mask & 2) != 0) {
            fullScreenForInternet = false;
        }
        baseFragment.observeViewModel(baseViewModel, fullScreenForInternet);
    }

    /**
     * Same wiring as observeViewModel without the loading observer, so loading values never show
     * or hide the progress dialog from here.
     */
    public final void observeViewModelErrors(BaseViewModel baseViewModel, final boolean fullScreenForInternet) {
        Intrinsics.checkNotNullParameter(baseViewModel, "viewModel");
        LiveData<BaseModel> errorMessage = baseViewModel.getErrorMessage();
        Function1<? super BaseModel, Unit> errorObserver = new Function1<BaseModel, Unit>() {

            public final void handle(BaseModel baseModel) {
                BaseFragment baseFragment = BaseFragment.this;
                Intrinsics.checkNotNullExpressionValue(baseModel, "it");
                baseFragment.handleError(baseModel, fullScreenForInternet);
            }

            @Override
            public Unit invoke(BaseModel baseModel) {
                handle(baseModel);
                return Unit.INSTANCE;
            }
        };
        errorMessage.observe(this, new BaseFragment.FunctionObserver(errorObserver));
        LiveData<String> message = baseViewModel.getMessage();
        Function1<? super String, Unit> messageObserver = new Function1<String, Unit>() {

            public void showMessage(String text) {
                showToast(text, 0);
            }

            @Override
            public Unit invoke(String text) {
                showMessage(text);
                return Unit.INSTANCE;
            }
        };
        message.observe(this, new BaseFragment.FunctionObserver(messageObserver));
    }

    // Applies the default argument selected by the mask.
    public static void observeViewModelErrorsDefault(BaseFragment baseFragment, BaseViewModel baseViewModel, boolean fullScreenForInternet, int mask, Object marker) {
        // A non-null marker throws; bit 2 of mask defaults fullScreenForInternet to false.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: vmErrorAndValidation");
        }
        if ((mask & 2) != 0) {
            fullScreenForInternet = false;
        }
        baseFragment.observeViewModelErrors(baseViewModel, fullScreenForInternet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("Previous request cancelled if any in last fragment");
        // Runs on every creation of any subclass, including re-creation from saved state, and
        // cancels whatever requests AppController still has pending.
        AppController.getInstance().cancelPendingRequests();
    }

    private void showBottomSheetError(String title) {
        // Cancelling comes before the isDialogShowing check, so pending requests are dropped even
        // when another dialog already blocks this sheet.
        AppController.getInstance().cancelPendingRequests();
        if (isDialogShowing) {
            return;
        }

        ErrorDialogBinding beBinding = ErrorDialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(beBinding, "inflate(layoutInflater)");

        BottomSheetDialog dialog = new BottomSheetDialog(requireActivity(), R.style.BottomCurvedSheetDialogTheme);
        // Not cancelable: the close button is the only way out, and it logs the user out.
        dialog.setCancelable(false);
        dialog.setContentView(beBinding.getRoot());

        ImageView imageView = beBinding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "beBinding.image");
        ViewUtils.show(imageView);
        beBinding.image.setImageResource(R.drawable.ic_failed);

        beBinding.closeButton.setOnClickListener(v -> onLoginClick(dialog, BaseFragment.this, v));
        beBinding.remark.setText(title);
        dialog.show();
        isDialogShowing = true;

    }

    /**
     * Close handler of the session-expired sheet. It clears the flag, wipes all stored preferences
     * and opens ActivityLogin. It then calls finishAffinity, which finishes this activity and
     * those below it in the same task.
     */
    private static void onLoginClick(BottomSheetDialog dialog, BaseFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        dialog.dismiss();
        fragment.isDialogShowing = false;

        PreferenceUtil.clearAll();

        ActivityNavigationKt.startActivity(fragment, ActivityLogin.class);

        fragment.requireActivity().finishAffinity();
    }

    /**
     * Full-screen no-internet dialog; its close button clears the flag and calls onRetry, the hook
     * subclasses can override.
     */
    private void showFullScreenDialog() {
        if (isDialogShowing) {
            return;
        }
        NoInternetDialogBinding incNetwork = NoInternetDialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(incNetwork, "inflate(layoutInflater)");

        Dialog innerDialog = new Dialog(requireActivity());
        innerDialog.setCancelable(false);
        // The dialog is styled before show; setupDialogWindow has to request its window feature
        // before any content is set.
        setupDialogWindow(innerDialog, incNetwork);

        incNetwork.close.setOnClickListener(v -> onOkClick(BaseFragment.this, innerDialog, v));
        innerDialog.show();
        isDialogShowing = true;
    }

    private static void onOkClick(BaseFragment fragment, Dialog innerDialog, View v) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(innerDialog, "innerDialog");
        // The flag is cleared before onRetry, so a retry that hits the same error can open this
        // dialog again.
        fragment.isDialogShowing = false;
        innerDialog.dismiss();
        fragment.onRetry();
    }

    public void onRetry() {
        // Called after the no-internet dialog is closed; does nothing by default.
    }

    /**
     * Turns a plain Dialog into a full-screen, transparent-backed window with the binding's root
     * as content. requestWindowFeature comes first because Android accepts window features only
     * before content is added. Each checkNotNull throws NullPointerException if the dialog has no
     * window.
     */
    public final void setupDialogWindow(Dialog dialog, ViewBinding beBinding) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(beBinding, "beBinding");

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(beBinding.getRoot());
        Window window2 = dialog.getWindow();
        Intrinsics.checkNotNull(window2);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window3 = dialog.getWindow();
        Intrinsics.checkNotNull(window3);
        window3.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * Wraps the model, this fragment and retryFlag in an ErrorAction and passes it to
     * ProductNameFormatter.execute; which dialog appears is decided in
     * ErrorAction.handleModelError.
     */
    public final void handleError(BaseModel baseModel, boolean retryFlag) {
        Intrinsics.checkNotNullParameter(baseModel, "baseModel");
        ProductNameFormatter.execute(new ErrorAction(baseModel, this, retryFlag));
    }

    public final void showProgress() {
        showProgressDialog();
    }

    /**
     * Type 1 is failed, 2 success, 3 warning; any other value hides the image. Returns without
     * showing anything while another dialog is up.
     */
    // The name the tabs call showErrorBottomSheet by.
    public final void showMessage(String message, int type) {
        // With closeActivity false and no callback, closing this sheet only dismisses it.
        showErrorBottomSheet(message, type, false, null);
    }

    /**
     * Shows a non-cancelable bottom sheet with remark and an icon chosen by type. Its close button
     * clears isDialogShowing, finishes the activity when closeActivity is true, and then runs
     * onDismiss if one was given. The whole call is dropped while isDialogShowing is set, so
     * onDismiss is then never called.
     */
    public final void showErrorBottomSheet(String remark, int type, boolean closeActivity, Function0<Unit> onDismiss) {
        Intrinsics.checkNotNullParameter(remark, "remark");
        if (isDialogShowing) {
            return;
        }

        ErrorDialogBinding beBinding = ErrorDialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(beBinding, "inflate(layoutInflater)");

        BottomSheetDialog dialog = new BottomSheetDialog(requireActivity(), R.style.BottomCurvedSheetDialogTheme);
        dialog.setCancelable(false);
        dialog.setContentView(beBinding.getRoot());

        beBinding.closeButton.setOnClickListener(v -> onDialogButtonClick(dialog, BaseFragment.this, closeActivity, onDismiss, v));

        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    ImageView imageView = beBinding.image;
                    Intrinsics.checkNotNullExpressionValue(imageView, "beBinding.image");
                    ViewUtils.hide(imageView);
                } else {
                    beBinding.image.setImageResource(R.drawable.ic_warning);
                }
            } else {
                beBinding.image.setImageResource(R.drawable.ic_success);
            }
        } else {
            beBinding.image.setImageResource(R.drawable.ic_failed);
        }
        beBinding.remark.setText(remark);
        dialog.show();
        isDialogShowing = true;
    }

    private static void onDialogButtonClick(BottomSheetDialog dialog, BaseFragment fragment, boolean closeActivity,
                                            Function0<Unit> onDismiss, View v) {

        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        dialog.dismiss();
        fragment.isDialogShowing = false;
        if (closeActivity) {
            // finish only schedules the activity to end, so onDismiss below still runs.
            fragment.requireActivity().finish();
        }
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    // Applies the default arguments selected by the mask.
    public static void showErrorDialog(BaseFragment baseFragment, String remark, int type, boolean closeActivity, Function0 onDismiss, int mask, Object marker) {
        // A non-null marker throws. Mask bits stand for parameters after the fragment: 2 defaults
        // type to 1 (failed icon), 4 defaults closeActivity to false, and 8 defaults onDismiss to
        // null. ErrorAction passes mask 8, so only onDismiss is defaulted there.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorDialog");
        }
        if ((mask & 2) != 0) {
            type = 1;
        }
        if ((mask & 4) != 0) {
            closeActivity = false;
        }
        if ((mask & 8) != 0) {
            onDismiss = null;
        }
        baseFragment.showErrorBottomSheet(remark, type, closeActivity, onDismiss);
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer. Equality and hash code follow the wrapped
     * function, so two wrappers around the same function count as the same observer.
     */
    static final class FunctionObserver implements Observer, FunctionAdapter {

        private final Function1 function;

        FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }

        @Override
        public final void onChanged(Object value) {
            function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            // Only objects that are both an Observer and a FunctionAdapter can compare equal.
            if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
                return false;
            }
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }

    }

    /**
     * One pending error decision for a single BaseModel, built by handleError and run through
     * invoke.
     */
    static final class ErrorAction extends Lambda implements Function0 {
        final BaseFragment owner;
        final BaseModel model;
        final boolean retryFlag;

        ErrorAction(BaseModel model, BaseFragment owner, boolean retryFlag) {
            super(0);
            this.model = model;
            this.owner = owner;
            this.retryFlag = retryFlag;
        }

        @Override
        public Object invoke() {
            handleModelError();
            return Unit.INSTANCE;
        }

        public final void handleModelError() {
            String status = model.getStatus();

            // Status is matched exactly. UNAUTHORIZED opens the session-expired sheet with the
            // model's message, and Internet opens the full-screen no-internet dialog. Any other
            // status, including null, gets the failed bottom sheet.
            if (Intrinsics.areEqual(status, "UNAUTHORIZED")) {
                showErrorSheet(owner, model.getMessage());

            } else if (Intrinsics.areEqual(status, "Internet")) {
                showFullScreenError(owner);

            } else {
                // Type 1 with closeActivity set to retryFlag, and mask 8 leaves onDismiss null.
                // For example, status FAILED with retryFlag true shows the failed sheet, and
                // closing it finishes the activity.
                showErrorDialog(owner, model.getMessage(), 1, retryFlag, null, 8, null);
            }
        }
    }

    /**
     * Public entry that lets ErrorAction reach the private showBottomSheetError.
     */
    public static void showErrorSheet(BaseFragment fragment, String title) {
        fragment.showBottomSheetError(title);
    }

    public static void showFullScreenError(BaseFragment fragment) {
        fragment.showFullScreenDialog();
    }

}
