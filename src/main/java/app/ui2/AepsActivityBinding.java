/*
 * Holds typed references to the four required child views of the activity layout and to its
 * RelativeLayout root. Callers either inflate the layout through inflate, which then calls bind,
 * or pass an existing view to bind. bind looks each child up by id and throws before building the
 * object if any is missing, so every field is non-null once constructed.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.Id;
import resources.Layout;

// View binding for the AEPS SDK activity layout.
public final class AepsActivityBinding implements ViewBinding {

    private final RelativeLayout root;

    /** R.id.animLottie  ← LottieAnimationView */
    @NonNull
    public final LottieAnimationView animView;

    /** R.id.animOnboard ← LottieAnimationView */
    @NonNull
    public final LottieAnimationView onboardView;

    /** R.id.btnClose  ← AppCompatButton */
    @NonNull
    public final AppCompatButton closeButton;

    /** R.id.tvStatusMsg ← TextView */
    @NonNull
    public final TextView statusText;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private AepsActivityBinding(
            @NonNull RelativeLayout root,
            @NonNull LottieAnimationView animView,
            @NonNull LottieAnimationView onboardView,
            @NonNull AppCompatButton closeButton,
            @NonNull TextView statusText) {
        this.root = root;
        this.animView = animView;
        this.onboardView = onboardView;
        this.closeButton = closeButton;
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AepsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AepsActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout root itself rather
        // than the parent, which bind needs; attaching is then done by hand.
        View view = inflater.inflate(Layout.ipay_aeps_sdk_activity, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AepsActivityBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the failure helper can name the exact child that
        // was missing.
        int id;
        id = Id.animLottie;
        LottieAnimationView animView = ViewBindings.findChildViewById(view, id);
        if (animView == null) throw null_(view, id);

        id = Id.animOnboard;
        LottieAnimationView onboardView = ViewBindings.findChildViewById(view, id);
        if (onboardView == null) throw null_(view, id);

        id = Id.btnClose;
        AppCompatButton closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton == null) throw null_(view, id);

        id = Id.tvStatusMsg;
        TextView statusText = ViewBindings.findChildViewById(view, id);
        if (statusText == null) throw null_(view, id);

        // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
        // ClassCastException.
        return new AepsActivityBinding(
                (RelativeLayout) view,
                animView,
                onboardView,
                closeButton,
                statusText);
    }

    /**
     * Resolves the numeric id to its resource name, in package:type/entry form, so the message is
     * readable; the exception is returned for the caller to throw.
     */
    private static NullPointerException null_(View view, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
