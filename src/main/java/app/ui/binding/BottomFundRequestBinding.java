/*
 * Gives typed access to the fifteen views of the fund-request bottom layout: two buttons, two
 * spinners, four text inputs, two images, three containers and two labels. Inflation and binding
 * are separate steps. inflate creates the view tree from the layout resource and optionally
 * attaches it. bind then walks the required IDs in a fixed order and builds the instance only if
 * all are present. Because the fields are final references into one tree, a binding must not be
 * reused after that tree is discarded or inflated again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * View binding for {@link R.layout#layout_bottom_fund_request}.
 *
 * Field names map directly to view IDs in the layout XML via {@link #bind(View)}.
 * ID-to-field mapping:
 *   btnCancel       → {@link #btnCancel}
 *   btnContinue     → {@link #btnContinue}
 *   etAmount        → {@link #etAmount}
 *   etBank          → {@link #etBank}
 *   etMode          → {@link #etMode}
 *   etPayDate       → {@link #etPayDate}
 *   etRefNo         → {@link #etRefNo}
 *   etRemark        → {@link #etRemark}
 *   imgCopy         → {@link #imgCopy}
 *   imgQR           → {@link #imgQR}
 *   secAmount       → {@link #secAmount}
 *   secBankDetails  → {@link #secBankDetails}
 *   senderLinear    → {@link #senderLinear}
 *   tvAccountDetails→ {@link #tvAccountDetails}
 *   tvTitle         → {@link #tvTitle}
 */
public final class BottomFundRequestBinding implements ViewBinding {

    /**
     * Private root; getRoot is the only way out, and it returns exactly the view that bind
     * received.
     */
    private final LinearLayout rootView;

    public final AppCompatButton btnCancel;
    public final AppCompatButton btnContinue;
    public final AppCompatEditText etAmount;
    /**
     * Spinner despite the prefix; its value comes from the selected item, not from typed text.
     */
    public final AppCompatSpinner etBank;
    /**
     * Also a spinner, so both selection fields here depend on an adapter being set before they
     * show anything.
     */
    public final AppCompatSpinner etMode;
    /**
     * Plain framework EditText, unlike etAmount, which is the AppCompat variant; the lookup
     * enforces whichever class is declared.
     */
    public final EditText etPayDate;
    public final EditText etRefNo;
    public final EditText etRemark;
    public final ImageView imgCopy;
    public final ImageView imgQR;
    public final LinearLayout secAmount;
    public final RelativeLayout secBankDetails;
    public final LinearLayout senderLinear;
    public final TextView tvAccountDetails;
    public final TextView tvTitle;

    /**
     * Takes every view as an argument and stores it unchanged; it is private so that only bind,
     * after its checks, can create an instance.
     */
    private BottomFundRequestBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnCancel,
            @NonNull AppCompatButton btnContinue,
            @NonNull AppCompatEditText etAmount,
            @NonNull AppCompatSpinner etBank,
            @NonNull AppCompatSpinner etMode,
            @NonNull EditText etPayDate,
            @NonNull EditText etRefNo,
            @NonNull EditText etRemark,
            @NonNull ImageView imgCopy,
            @NonNull ImageView imgQR,
            @NonNull LinearLayout secAmount,
            @NonNull RelativeLayout secBankDetails,
            @NonNull LinearLayout senderLinear,
            @NonNull TextView tvAccountDetails,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.etAmount = etAmount;
        this.etBank = etBank;
        this.etMode = etMode;
        this.etPayDate = etPayDate;
        this.etRefNo = etRefNo;
        this.etRemark = etRemark;
        this.imgCopy = imgCopy;
        this.imgQR = imgQR;
        this.secAmount = secAmount;
        this.secBankDetails = secBankDetails;
        this.senderLinear = senderLinear;
        this.tvAccountDetails = tvAccountDetails;
        this.tvTitle = tvTitle;
    }

    /**
     * Implements ViewBinding; the returned LinearLayout is the root the caller attaches or sets as
     * content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the caller owns placing the returned
     * root.
     */
    @NonNull
    public static BottomFundRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since the code calls addView on it
     * directly.
     */
    @NonNull
    public static BottomFundRequestBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root itself; passing
        // true there would return the parent and break bind.
        View root = inflater.inflate(R.layout.layout_bottom_fund_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks fifteen IDs one after another; the first absent view stops binding with a
     * NullPointerException whose message carries that ID's resource name.
     */
    @NonNull
    public static BottomFundRequestBinding bind(@NonNull View rootView) {
        // Holds the ID currently being resolved so the error message reports the exact lookup that
        // failed.
        int id;

        id = R.id.btnCancel;
        AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            // Failing here instead of returning a partly filled binding keeps the rule that every
            // public field is non-null.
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
        // The declared spinner type is applied by a cast on assignment, so a different widget
        // class under this ID raises ClassCastException, not the null check.
        AppCompatSpinner etBank = ViewBindings.findChildViewById(rootView, id);
        if (etBank == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etMode;
        AppCompatSpinner etMode = ViewBindings.findChildViewById(rootView, id);
        if (etMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etPayDate;
        EditText etPayDate = ViewBindings.findChildViewById(rootView, id);
        if (etPayDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etRefNo;
        EditText etRefNo = ViewBindings.findChildViewById(rootView, id);
        if (etRefNo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etRemark;
        EditText etRemark = ViewBindings.findChildViewById(rootView, id);
        if (etRemark == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgCopy;
        ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
        if (imgCopy == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgQR;
        ImageView imgQR = ViewBindings.findChildViewById(rootView, id);
        if (imgQR == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secAmount;
        LinearLayout secAmount = ViewBindings.findChildViewById(rootView, id);
        if (secAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secBankDetails;
        // Imported RelativeLayout here, and the view under this ID must be one.
        RelativeLayout secBankDetails = ViewBindings.findChildViewById(rootView, id);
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

        // Casting the root last means missing children are reported before a root of the wrong
        // type, which would raise ClassCastException here.
        return new BottomFundRequestBinding(
                (LinearLayout) rootView,
                btnCancel,
                btnContinue,
                etAmount,
                etBank,
                etMode,
                etPayDate,
                etRefNo,
                etRemark,
                imgCopy,
                imgQR,
                secAmount,
                secBankDetails,
                senderLinear,
                tvAccountDetails,
                tvTitle);
    }
}
