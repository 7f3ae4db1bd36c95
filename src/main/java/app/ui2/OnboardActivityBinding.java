/*
 * Binds the onboarding form layout: its RelativeLayout root plus eleven required children,
 * covering two buttons, four text inputs, two plain divider views, and the bottom, loader and
 * personal details containers. Construction goes through inflate or bind. bind checks each child
 * by id in a fixed order and throws on the first one not found, so a partial binding is never
 * returned and every public field is non-null.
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
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.Id;
import resources.Layout;

// View binding for the onboarding activity layout.
public final class OnboardActivityBinding implements ViewBinding {

    /**
     * The view passed to bind, kept as the outermost view and returned by getRoot.
     */
    private final RelativeLayout root;

    /** R.id.btnClose   ← AppCompatButton */
    @NonNull
    public final AppCompatButton closeButton;

    /** R.id.btnSubmit  ← AppCompatButton */
    @NonNull
    public final AppCompatButton submitButton;

    /** R.id.div  ← View */
    @NonNull
    public final View divider;

    /** R.id.etAdhar  ← EditText */
    @NonNull
    public final EditText adharInput;

    /** R.id.etEmail  ← EditText */
    @NonNull
    public final EditText emailInput;

    /** R.id.etName  ← EditText */
    @NonNull
    public final EditText nameInput;

    /** R.id.etPan  ← EditText */
    @NonNull
    public final EditText panInput;

    /** R.id.lineBottom  ← View */
    @NonNull
    public final View bottomLine;

    /** R.id.secBottom  ← LinearLayout */
    @NonNull
    public final LinearLayout bottomSection;

    /** R.id.secLoader  ← CardView */
    @NonNull
    public final CardView loaderSection;

    /** R.id.secPersonalDetails  ← RelativeLayout */
    @NonNull
    public final RelativeLayout personalDetailsSection;

    /**
     * Private; reachable only from bind after all eleven lookups succeed.
     */
    private OnboardActivityBinding(
            @NonNull RelativeLayout root,
            @NonNull AppCompatButton closeButton,
            @NonNull AppCompatButton submitButton,
            @NonNull View divider,
            @NonNull EditText adharInput,
            @NonNull EditText emailInput,
            @NonNull EditText nameInput,
            @NonNull EditText panInput,
            @NonNull View bottomLine,
            @NonNull LinearLayout bottomSection,
            @NonNull CardView loaderSection,
            @NonNull RelativeLayout personalDetailsSection) {
        this.root = root;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.divider = divider;
        this.adharInput = adharInput;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.panInput = panInput;
        this.bottomLine = bottomLine;
        this.bottomSection = bottomSection;
        this.loaderSection = loaderSection;
        this.personalDetailsSection = personalDetailsSection;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false even when attachToParent is true, because inflate would
        // otherwise return the parent instead of the new layout; a non-null parent still supplies
        // layout parameters.
        View view = inflater.inflate(Layout.ipay_aeps_sdk_onboard_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static OnboardActivityBinding bind(@NonNull View view) {
        // One id variable is reused across lookups, so each failure reports the id that was being
        // searched for.
        int id;
        id = Id.btnClose;
        AppCompatButton closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton == null) throw null_(view, id);

        id = Id.btnSubmit;
        AppCompatButton submitButton = ViewBindings.findChildViewById(view, id);
        if (submitButton == null) throw null_(view, id);

        id = Id.div;
        // Typed only as View, so any widget with this id satisfies the lookup.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) throw null_(view, id);

        id = Id.etAdhar;
        // The lookup result is cast to the variable's declared type; a child of an incompatible
        // class throws ClassCastException rather than the missing-view error.
        EditText adharInput = ViewBindings.findChildViewById(view, id);
        if (adharInput == null) throw null_(view, id);

        id = Id.etEmail;
        EditText emailInput = ViewBindings.findChildViewById(view, id);
        if (emailInput == null) throw null_(view, id);

        id = Id.etName;
        EditText nameInput = ViewBindings.findChildViewById(view, id);
        if (nameInput == null) throw null_(view, id);

        id = Id.etPan;
        EditText panInput = ViewBindings.findChildViewById(view, id);
        if (panInput == null) throw null_(view, id);

        id = Id.lineBottom;
        View bottomLine = ViewBindings.findChildViewById(view, id);
        if (bottomLine == null) throw null_(view, id);

        id = Id.secBottom;
        LinearLayout bottomSection = ViewBindings.findChildViewById(view, id);
        if (bottomSection == null) throw null_(view, id);

        id = Id.secLoader;
        CardView loaderSection = ViewBindings.findChildViewById(view, id);
        if (loaderSection == null) throw null_(view, id);

        id = Id.secPersonalDetails;
        RelativeLayout personalDetailsSection = ViewBindings.findChildViewById(view, id);
        if (personalDetailsSection == null) throw null_(view, id);

        // Argument order must match the constructor's parameter list; several parameters share a
        // type, so a swap would compile but bind the wrong views.
        return new OnboardActivityBinding(
                (RelativeLayout) view,
                closeButton, submitButton, divider,
                adharInput, emailInput, nameInput, panInput,
                bottomLine, bottomSection,
                loaderSection, personalDetailsSection);
    }

    /**
     * Creates the exception without throwing it; getResourceName itself throws if the id is
     * unknown to the view's resources.
     */
    private static NullPointerException null_(View view, int id) {
        return new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
