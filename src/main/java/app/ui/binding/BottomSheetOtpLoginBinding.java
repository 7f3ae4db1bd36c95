/*
 * Binds an OTP layout with a LinearLayout root to six children: an AppCompatButton, an icon, an
 * OtpTextView and three TextViews. bind resolves them in a fixed order and throws, naming the
 * first id not found, so a returned instance has every field set. The inflate overloads create the
 * tree and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

import in.aabhasjindal.otptextview.OtpTextView;

/** View binding for {@code layout_bottom_sheet_otp_login.xml}. */
public final class BottomSheetOtpLoginBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot.
     */
    private final LinearLayout rootView;

    public final AppCompatButton continueButton;
    public final ImageView icon;
    /**
     * OtpTextView comes from an external library. The layout must use that class at otpView, or
     * the unchecked generic result of findChildViewById makes the assignment in bind throw
     * ClassCastException.
     */
    public final OtpTextView otpView;
    public final TextView sendOtpText;
    public final TextView subtitle;
    public final TextView title;

    private BottomSheetOtpLoginBinding(LinearLayout rootView, AppCompatButton continueButton, ImageView icon, OtpTextView otpView, TextView sendOtpText, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.icon = icon;
        this.otpView = otpView;
        this.sendOtpText = sendOtpText;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Children are searched for beneath view, never on view itself, and view must be a
     * LinearLayout for the cast in the success path.
     */
    @NonNull
    public static BottomSheetOtpLoginBinding bind(@NonNull View view) {
        int id;
        // For example, if tvSendOtp is absent, btnContinue, imgIcon and otpView resolve, id
        // becomes R.id.tvSendOtp, the two later lookups are skipped, and the throw below names
        // tvSendOtp.
        missingId: {
            id = R.id.btnContinue;
            AppCompatButton continueButton = ViewBindings.findChildViewById(view, id);
            if (continueButton == null) break missingId;

            id = R.id.imgIcon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break missingId;

            id = R.id.otpView;
            OtpTextView otpView = ViewBindings.findChildViewById(view, id);
            if (otpView == null) break missingId;

            id = R.id.tvSendOtp;
            TextView sendOtpText = ViewBindings.findChildViewById(view, id);
            if (sendOtpText == null) break missingId;

            id = R.id.tvSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) break missingId;

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missingId;

            // Reached only when all six lookups returned non-null.
            return new BottomSheetOtpLoginBinding((LinearLayout) view, continueButton, icon, otpView, sendOtpText, subtitle, title);
        }
        // Converts the failed id into its package:type/entry resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot set to false so parent only supplies layout parameters. The sheet
     * is attached by hand if requested, which requires a non-null parent, and is then bound.
     */
    @NonNull
    public static BottomSheetOtpLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bottom_sheet_otp_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static BottomSheetOtpLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
