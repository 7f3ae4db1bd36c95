/*
 * Binds the finger capture layout: a RelativeLayout root with seven required children, namely
 * close and next buttons, a finger image, two plain line views, a RecyclerView and a bottom
 * container. Both inflate paths end in bind, which looks each child up by id and throws on the
 * first missing one, so the returned object has every field set.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.Id;
import resources.Layout;

// View binding for the onboarding finger capture layout.
public final class OnboardFingerCaptureBinding implements ViewBinding {

    /**
     * The view given to bind, returned unchanged by getRoot.
     */
    private final RelativeLayout root;

    /** R.id.btnClose   ← AppCompatButton */
    @NonNull
    public final AppCompatButton closeButton;

    /** R.id.btnNext    ← AppCompatButton */
    @NonNull
    public final AppCompatButton nextButton;

    /** R.id.imgFinger  ← ImageView */
    @NonNull
    public final ImageView fingerImage;

    /** R.id.line1      ← View */
    @NonNull
    public final View firstLine;

    /** R.id.line2      ← View */
    @NonNull
    public final View secondLine;

    /** R.id.rvDevice   ← RecyclerView */
    @NonNull
    public final RecyclerView deviceList;

    /** R.id.secBottom  ← LinearLayout */
    @NonNull
    public final LinearLayout bottomSection;

    /**
     * Private; bind is the only caller and passes views it has already null-checked.
     */
    private OnboardFingerCaptureBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatButton closeButton,
            @NonNull AppCompatButton nextButton,
            @NonNull ImageView fingerImage,
            @NonNull View firstLine,
            @NonNull View secondLine,
            @NonNull RecyclerView deviceList,
            @NonNull LinearLayout bottomSection) {
        this.root = root;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.fingerImage = fingerImage;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.deviceList = deviceList;
        this.bottomSection = bottomSection;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnboardFingerCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardFingerCaptureBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here keeps the return value as the new layout; with a non-null parent, its
        // layout parameters still come from that parent.
        View view = inflater.inflate(Layout.ipay_aeps_sdk_onboard_finger_capture, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static OnboardFingerCaptureBinding bind(@NonNull View view) {
        // The current id is kept in one variable so the error names the child whose lookup failed.
        int id;
        id = Id.btnClose;
        AppCompatButton closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton == null) throw null_(view, id);

        id = Id.btnNext;
        AppCompatButton nextButton = ViewBindings.findChildViewById(view, id);
        if (nextButton == null) throw null_(view, id);

        id = Id.imgFinger;
        ImageView fingerImage = ViewBindings.findChildViewById(view, id);
        if (fingerImage == null) throw null_(view, id);

        id = Id.line1;
        View firstLine = ViewBindings.findChildViewById(view, id);
        if (firstLine == null) throw null_(view, id);

        id = Id.line2;
        // firstLine and secondLine are both plain View, so the lookup only checks presence, not
        // widget type.
        View secondLine = ViewBindings.findChildViewById(view, id);
        if (secondLine == null) throw null_(view, id);

        id = Id.rvDevice;
        // The RecyclerView is returned without an adapter or layout manager; the caller must set
        // both before it shows items.
        RecyclerView deviceList = ViewBindings.findChildViewById(view, id);
        if (deviceList == null) throw null_(view, id);

        id = Id.secBottom;
        LinearLayout bottomSection = ViewBindings.findChildViewById(view, id);
        if (bottomSection == null) throw null_(view, id);

        // Order matters: firstLine and secondLine share a type, so swapping them would compile but
        // bind the wrong views.
        return new OnboardFingerCaptureBinding(
                (RelativeLayout) view,
                closeButton, nextButton, fingerImage,
                firstLine, secondLine, deviceList, bottomSection);
    }

    /**
     * Builds the message from the resource name of id; the caller throws the result.
     */
    private static NullPointerException null_(View view, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
