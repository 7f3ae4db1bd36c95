/*
 * Binds the no-internet dialog layout, which has a single close button under a LinearLayout root.
 * inflate creates the root from the layout resource and bind looks up the button, failing if it is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * View binding for {@link R.layout#dialog_no_internet}.
 *
 * Field names map directly to view IDs in the layout XML via {@link #bind(View)}.
 * ID-to-field mapping:
 *   close → {@link #close}
 */
public final class NoInternetDialogBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The only child view bound; it is never null in a returned binding.
     */
    public final AppCompatButton close;

    private NoInternetDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton close) {
        this.rootView = rootView;
        this.close = close;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoInternetDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root, not the parent, reaches bind; a true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoInternetDialogBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.close;
        AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a LinearLayout, otherwise this cast throws ClassCastException after the
        // button lookup has succeeded.
        return new NoInternetDialogBinding(
                (LinearLayout) rootView,
                close);
    }
}
