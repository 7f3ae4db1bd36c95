/*
 * Binds the eKYC onboarding layout, whose RelativeLayout root holds ten required children: an
 * animation view, close and next buttons, three text inputs, one divider view, and the input, OTP
 * and bottom containers. Instances come only from bind, reached directly or after inflate. It
 * searches for each id in a fixed order and throws as soon as one is absent, so no field is left
 * null.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.Id;
import resources.Layout;

// View binding for the onboarding eKYC layout.
public final class OnboardEkycActivityBinding implements ViewBinding {

    /**
     * Outermost view of the layout; bind casts the view it receives to this type.
     */
    private final RelativeLayout root;

    /** R.id.animLottie  ← LottieAnimationView */
    @NonNull
    public final LottieAnimationView animView;

    /** R.id.btnClose  ← AppCompatButton */
    @NonNull
    public final AppCompatButton closeButton;

    /** R.id.btnNext   ← AppCompatButton */
    @NonNull
    public final AppCompatButton nextButton;

    /** R.id.etAdhar  ← EditText */
    @NonNull
    public final EditText adharInput;

    /** R.id.etOTP    ← EditText */
    @NonNull
    public final EditText otpInput;

    /** R.id.etPan    ← EditText */
    @NonNull
    public final EditText panInput;

    /** R.id.line1    ← View */
    @NonNull
    public final View dividerLine;

    /** R.id.secBottom  ← LinearLayout */
    @NonNull
    public final LinearLayout bottomSection;

    /** R.id.secInput   ← LinearLayout */
    @NonNull
    public final LinearLayout inputSection;

    /** R.id.secOTP     ← LinearLayout */
    @NonNull
    public final LinearLayout otpSection;

    /**
     * Only bind calls this, after each of the ten children has been found.
     */
    private OnboardEkycActivityBinding(
            @NonNull RelativeLayout root,
            @NonNull LottieAnimationView animView,
            @NonNull AppCompatButton closeButton,
            @NonNull AppCompatButton nextButton,
            @NonNull EditText adharInput,
            @NonNull EditText otpInput,
            @NonNull EditText panInput,
            @NonNull View dividerLine,
            @NonNull LinearLayout bottomSection,
            @NonNull LinearLayout inputSection,
            @NonNull LinearLayout otpSection) {
        this.root = root;
        this.animView = animView;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.adharInput = adharInput;
        this.otpInput = otpInput;
        this.panInput = panInput;
        this.dividerLine = dividerLine;
        this.bottomSection = bottomSection;
        this.inputSection = inputSection;
        this.otpSection = otpSection;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnboardEkycActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardEkycActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument stays false so inflate returns the new layout and not the parent; the
        // optional attach happens just below.
        View view = inflater.inflate(Layout.ipay_aeps_sdk_onboard_ekyc, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind is given the inflated layout, so the same checks apply whether the caller inflated
        // a layout or bound an existing view.
        return bind(view);
    }

    @NonNull
    public static OnboardEkycActivityBinding bind(@NonNull View view) {
        // Each lookup first stores its id here, which null_ then turns into a readable name in the
        // error message.
        int id;
        id = Id.animLottie;
        // findChildViewById searches the view's descendants, so each id must sit below the root
        // rather than on it.
        LottieAnimationView animView = ViewBindings.findChildViewById(view, id);
        if (animView == null) throw null_(view, id);

        id = Id.btnClose;
        AppCompatButton closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton == null) throw null_(view, id);

        id = Id.btnNext;
        AppCompatButton nextButton = ViewBindings.findChildViewById(view, id);
        if (nextButton == null) throw null_(view, id);

        id = Id.etAdhar;
        EditText adharInput = ViewBindings.findChildViewById(view, id);
        if (adharInput == null) throw null_(view, id);

        id = Id.etOTP;
        EditText otpInput = ViewBindings.findChildViewById(view, id);
        if (otpInput == null) throw null_(view, id);

        id = Id.etPan;
        EditText panInput = ViewBindings.findChildViewById(view, id);
        if (panInput == null) throw null_(view, id);

        id = Id.line1;
        View dividerLine = ViewBindings.findChildViewById(view, id);
        if (dividerLine == null) throw null_(view, id);

        id = Id.secBottom;
        LinearLayout bottomSection = ViewBindings.findChildViewById(view, id);
        if (bottomSection == null) throw null_(view, id);

        id = Id.secInput;
        LinearLayout inputSection = ViewBindings.findChildViewById(view, id);
        if (inputSection == null) throw null_(view, id);

        id = Id.secOTP;
        LinearLayout otpSection = ViewBindings.findChildViewById(view, id);
        // The last check; reaching the constructor below means all ten lookups returned a view.
        if (otpSection == null) throw null_(view, id);

        // Arguments follow the constructor's parameter order; adharInput, otpInput and panInput
        // share one type, so swapping them would still compile.
        return new OnboardEkycActivityBinding(
                (RelativeLayout) view,
                animView, closeButton, nextButton,
                adharInput, otpInput, panInput, dividerLine,
                bottomSection, inputSection, otpSection);
    }

    /**
     * Returns rather than throws, letting each call site use throw so the compiler sees the branch
     * end.
     */
    private static NullPointerException null_(View view, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
