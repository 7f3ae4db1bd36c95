/*
 * Holds typed references to the views of the commission-settle bottom layout so callers reach each
 * widget without repeated lookups. Either inflate overload builds the root view from the layout
 * resource and passes it to bind. bind resolves the fifteen child views by ID and creates the
 * instance through the private constructor, and it can also be called directly on a root that is
 * already inflated. Every field is final and set once, so a binding reflects only the tree it was
 * built from and must be rebuilt if that tree is replaced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/**
 * View binding for {@link R.layout#layout_bottom_commission_settle}.
 *
 * Field names map directly to view IDs in the layout XML via {@link #bind(View)}.
 * ID-to-field mapping:
 *   btnCancel        → {@link #btnCancel}
 *   btnContinue      → {@link #btnContinue}
 *   etAmount         → {@link #etAmount}
 *   etBank           → {@link #etBank}
 *   etPin            → {@link #etPin}
 *   imgAddBank       → {@link #imgAddBank}
 *   imgCopy          → {@link #imgCopy}
 *   rbBank           → {@link #rbBank}
 *   rbWallet         → {@link #rbWallet}
 *   secBank          → {@link #secBank}
 *   senderLinear     → {@link #senderLinear}
 *   tvAccountDetails → {@link #tvAccountDetails}
 *   tvTitle          → {@link #tvTitle}
 */
public final class BottomCommissionSettleBinding implements ViewBinding {

    /**
     * Root of the inflated tree, kept private and exposed only through getRoot, which returns it
     * with its concrete LinearLayout type.
     */
    private final LinearLayout rootView;

    public final AppCompatButton btnCancel;
    public final AppCompatButton btnContinue;
    public final AppCompatEditText etAmount;
    /**
     * Typed as a spinner despite its prefix, so callers read its selection rather than typed text.
     */
    public final AppCompatSpinner etBank;
    public final AppCompatEditText etPin;
    public final ImageView imgAddBank;
    public final ImageView imgCopy;
    public final RadioButton rbBank;
    public final RadioButton rbWallet;
    public final LinearLayout secAmount;
    public final LinearLayout secBank;
    /**
     * Written with its fully qualified class name because RelativeLayout is not among the imports
     * here.
     */
    public final android.widget.RelativeLayout secBankDetails;
    public final LinearLayout senderLinear;
    public final TextView tvAccountDetails;
    public final TextView tvTitle;

    /**
     * Private so instances come only from bind, which has already checked every argument against
     * the tree; the constructor itself only stores references and validates nothing.
     */
    private BottomCommissionSettleBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCancel,
            @NonNull AppCompatButton btnContinue,
            @NonNull AppCompatEditText etAmount,
            @NonNull AppCompatSpinner etBank,
            @NonNull AppCompatEditText etPin,
            @NonNull ImageView imgAddBank,
            @NonNull ImageView imgCopy,
            @NonNull RadioButton rbBank,
            @NonNull RadioButton rbWallet,
            @NonNull LinearLayout secAmount,
            @NonNull LinearLayout secBank,
            @NonNull android.widget.RelativeLayout secBankDetails,
            @NonNull LinearLayout senderLinear,
            @NonNull TextView tvAccountDetails,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.etAmount = etAmount;
        this.etBank = etBank;
        this.etPin = etPin;
        this.imgAddBank = imgAddBank;
        this.imgCopy = imgCopy;
        this.rbBank = rbBank;
        this.rbWallet = rbWallet;
        this.secAmount = secAmount;
        this.secBank = secBank;
        this.secBankDetails = secBankDetails;
        this.senderLinear = senderLinear;
        this.tvAccountDetails = tvAccountDetails;
        this.tvTitle = tvTitle;
    }

    /**
     * Satisfies ViewBinding and returns the same object that was passed to bind, which is the view
     * a caller places on screen.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached; the caller must add it to a container itself.
     */
    @NonNull
    public static BottomCommissionSettleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only while attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static BottomCommissionSettleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root instead of the
        // parent, which bind needs. A non-null parent still supplies layout params, and attaching
        // happens only below, on request.
        View root = inflater.inflate(R.layout.layout_bottom_commission_settle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required ID in a fixed order and throws NullPointerException naming the first
     * one absent, so a layout that lacks any of these views fails here rather than at later use.
     * The final cast also requires rootView to be a LinearLayout.
     */
    @NonNull
    public static BottomCommissionSettleBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup so the shared error message always names the ID
        // that just failed.
        int id;

        id = R.id.btnCancel;
        AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            // getResourceName turns the numeric ID into its package:type/entry name, so a missing
            // btnCancel is reported by that entry name rather than by a bare integer.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnContinue;
        AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etAmount;
        AppCompatEditText etAmount = ViewBindings.findChildViewById(rootView, id);
        if (etAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etBank;
        // The generic return is cast to the declared type on assignment, so a layout that puts
        // another widget class under this ID fails with ClassCastException rather than reaching
        // the null check.
        AppCompatSpinner etBank = ViewBindings.findChildViewById(rootView, id);
        if (etBank == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etPin;
        AppCompatEditText etPin = ViewBindings.findChildViewById(rootView, id);
        if (etPin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgAddBank;
        ImageView imgAddBank = ViewBindings.findChildViewById(rootView, id);
        if (imgAddBank == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgCopy;
        ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
        if (imgCopy == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rbBank;
        RadioButton rbBank = ViewBindings.findChildViewById(rootView, id);
        if (rbBank == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rbWallet;
        RadioButton rbWallet = ViewBindings.findChildViewById(rootView, id);
        if (rbWallet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secAmount;
        LinearLayout secAmount = ViewBindings.findChildViewById(rootView, id);
        if (secAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secBank;
        LinearLayout secBank = ViewBindings.findChildViewById(rootView, id);
        if (secBank == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secBankDetails;
        android.widget.RelativeLayout secBankDetails = ViewBindings.findChildViewById(rootView, id);
        if (secBankDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.senderLinear;
        LinearLayout senderLinear = ViewBindings.findChildViewById(rootView, id);
        if (senderLinear == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvAccountDetails;
        TextView tvAccountDetails = ViewBindings.findChildViewById(rootView, id);
        if (tvAccountDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast runs only after every lookup has passed, so a missing child is reported
        // before a wrong root type, and a returned binding never holds a null field.
        return new BottomCommissionSettleBinding(
                (LinearLayout) rootView,
                btnCancel,
                btnContinue,
                etAmount,
                etBank,
                etPin,
                imgAddBank,
                imgCopy,
                rbBank,
                rbWallet,
                secAmount,
                secBank,
                secBankDetails,
                senderLinear,
                tvAccountDetails,
                tvTitle);
    }
}
