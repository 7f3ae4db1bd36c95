/*
 * Binds the fetched-bill bottom sheet, which shows a bill's number, dates, customer and period as
 * text beside amount and PIN inputs, a close icon and a continue button. inflate creates the root
 * and passes it to bind. bind requires all nine child IDs and returns a binding whose fields all
 * point into that single tree.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * View binding for {@link R.layout#layout_bottom_sheet_fetched_bill}.
 *
 * Field names map directly to view IDs in the layout XML via {@link #bind(View)}.
 * ID-to-field mapping:
 *   btnContinue → {@link #btnContinue}
 *   etAmount    → {@link #etAmount}
 *   etPin       → {@link #etPin}
 *   imgClose    → {@link #imgClose}
 *   tvBillDate  → {@link #tvBillDate}
 *   tvBillNo    → {@link #tvBillNo}
 *   tvCustomer  → {@link #tvCustomer}
 *   tvDueDate   → {@link #tvDueDate}
 *   tvPeriod    → {@link #tvPeriod}
 */
public final class BottomSheetFetchedBillBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, with its concrete LinearLayout type.
     */
    private final LinearLayout rootView;

    public final AppCompatButton btnContinue;
    public final AppCompatEditText etAmount;
    public final AppCompatEditText etPin;
    public final ImageView imgClose;
    public final TextView tvBillDate;
    public final TextView tvBillNo;
    public final TextView tvCustomer;
    public final TextView tvDueDate;
    public final TextView tvPeriod;

    /**
     * Private so a binding can exist only after bind has found every view; the body stores
     * references without further checks.
     */
    private BottomSheetFetchedBillBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnContinue,
            @NonNull AppCompatEditText etAmount,
            @NonNull AppCompatEditText etPin,
            @NonNull ImageView imgClose,
            @NonNull TextView tvBillDate,
            @NonNull TextView tvBillNo,
            @NonNull TextView tvCustomer,
            @NonNull TextView tvDueDate,
            @NonNull TextView tvPeriod) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etAmount = etAmount;
        this.etPin = etPin;
        this.imgClose = imgClose;
        this.tvBillDate = tvBillDate;
        this.tvBillNo = tvBillNo;
        this.tvCustomer = tvCustomer;
        this.tvDueDate = tvDueDate;
        this.tvPeriod = tvPeriod;
    }

    /**
     * Returns the root handed to bind, the view a caller uses as the sheet's content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment, so the returned root has no parent layout params until the
     * caller adds it somewhere.
     */
    @NonNull
    public static BottomSheetFetchedBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling with attachToParent true and a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static BottomSheetFetchedBillBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not the parent, which is
        // what bind expects.
        View root = inflater.inflate(R.layout.layout_bottom_sheet_fetched_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up nine IDs in a fixed order and stops at the first missing one. The final cast also
     * requires rootView to be a LinearLayout.
     */
    @NonNull
    public static BottomSheetFetchedBillBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.btnContinue;
        AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            // The message resolves the numeric ID to its resource name, so the failing view is
            // named rather than shown as an integer.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etAmount;
        AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
        if (etAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etPin;
        AppCompatEditText etPin = ViewBindings.findChildViewById(rootView, id);
        if (etPin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgClose;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvBillDate;
        TextView tvBillDate = ViewBindings.findChildViewById(rootView, id);
        if (tvBillDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvBillNo;
        TextView tvBillNo = ViewBindings.findChildViewById(rootView, id);
        if (tvBillNo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvCustomer;
        TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
        if (tvCustomer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDueDate;
        TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDueDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvPeriod;
        TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
        if (tvPeriod == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // All nine lookups have passed by this point, so every field of the result is non-null.
        return new BottomSheetFetchedBillBinding(
                (LinearLayout) rootView,
                btnContinue,
                etAmount,
                etPin,
                imgClose,
                tvBillDate,
                tvBillNo,
                tvCustomer,
                tvDueDate,
                tvPeriod);
    }
}
