/*
 * Exposes the label and value TextViews of a small row layout with a LinearLayout root. inflate
 * creates the row and optionally attaches it to a parent. bind then checks tvLbl and tvValue in
 * that order and throws, with the resource name of whichever is absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/** View binding for {@code ipay_reciept_row.xml}. */
public final class ReceiptRowBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView label;
    public final TextView value;

    private ReceiptRowBinding(LinearLayout rootView, TextView label, TextView value) {
        this.rootView = rootView;
        this.label = label;
        this.value = value;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Both ids must be found beneath view, and view must be a LinearLayout for the final cast.
     */
    @NonNull
    public static ReceiptRowBinding bind(@NonNull View view) {
        int id;
        // If tvLbl is missing, tvValue is never looked up and the message names tvLbl.
        missingId: {
            id = R.id.tvLbl;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) break missingId;

            id = R.id.tvValue;
            TextView value = ViewBindings.findChildViewById(view, id);
            if (value == null) break missingId;

            return new ReceiptRowBinding((LinearLayout) view, label, value);
        }
        // Turns the failed id into its readable resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * There is no one-argument overload, so each row is inflated with an explicit parent or null.
     * attachToParent set to true requires a non-null parent.
     */
    @NonNull
    public static ReceiptRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ipay_reciept_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
