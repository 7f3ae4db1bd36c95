/*
 * Binds the forgot-password bottom layout and exposes its button, PIN field, icon, one-time-code
 * view and send-code text as final fields. The inflate overloads build the root from the layout
 * resource and hand it to bind. bind looks up the five children by ID and fails at once if any one
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.button.MaterialButton;

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * View binding for {@link R.layout#layout_bottom_forgot_password}.
 *
 * Field names map directly to view IDs in the layout XML via {@link #bind(View)}.
 * ID-to-field mapping:
 *   btnContinue → {@link #btnContinue}
 *   etPin       → {@link #etPin}
 *   imgIcon     → {@link #imgIcon}
 *   otpView     → {@link #otpView}
 *   tvSendOtp   → {@link #tvSendOtp}
 */
public final class BottomForgotPasswordBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final MaterialButton btnContinue;
    public final EditText etPin;
    public final ImageView imgIcon;
    /**
     * Widget from the in.aabhasjindal otptextview library; the lookup only requires the view under
     * this ID to be an instance of that class.
     */
    public final OtpTextView otpView;
    public final TextView tvSendOtp;

    private BottomForgotPasswordBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton btnContinue,
            @NonNull EditText etPin,
            @NonNull ImageView imgIcon,
            @NonNull OtpTextView otpView,
            @NonNull TextView tvSendOtp) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etPin = etPin;
        this.imgIcon = imgIcon;
        this.otpView = otpView;
        this.tvSendOtp = tvSendOtp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is fine unless attachToParent is true, in which case the addView call throws
     * NullPointerException.
     */
    @NonNull
    public static BottomForgotPasswordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout's own root, which bind needs;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.layout_bottom_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID in the order checked, and
     * ClassCastException from the final cast if rootView is not a LinearLayout.
     */
    @NonNull
    public static BottomForgotPasswordBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.btnContinue;
        MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etPin;
        EditText etPin = ViewBindings.findChildViewById(rootView, id);
        if (etPin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgIcon;
        ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.otpView;
        OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
        if (otpView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSendOtp;
        TextView tvSendOtp = ViewBindings.findChildViewById(rootView, id);
        if (tvSendOtp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Reached only after all five lookups succeed, so no field of a returned binding is null.
        return new BottomForgotPasswordBinding(
                (LinearLayout) rootView,
                btnContinue,
                etPin,
                imgIcon,
                otpView,
                tvSendOtp);
    }
}
