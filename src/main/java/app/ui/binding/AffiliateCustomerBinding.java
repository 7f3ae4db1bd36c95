/*
 * Holds direct references to the seventeen child views of a row layout whose root is a
 * LinearLayout, so callers can fill in a customer entry without repeated lookups. inflate builds
 * the view tree and passes it to bind. bind resolves every child id in a fixed order and either
 * returns a fully populated instance or throws, naming the first id it could not find. The
 * constructor is private and only bind calls it, after every lookup has returned non-null, so no
 * child field of an instance is ever null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.card.MaterialCardView;

/** View binding for {@code item_affiliate_customer.xml}. */
public final class AffiliateCustomerBinding implements ViewBinding {
    /**
     * Root of the inflated row. It is kept private and returned by getRoot, which narrows the
     * ViewBinding return type to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Public final child views. Each is assigned only after its lookup in bind returned non-null.
     * Their order matches the constructor parameters and the lookup order in bind.
     */
    public final View divider;
    public final ImageView smsImage;
    public final ImageView whatsAppImage;
    public final MaterialCardView footerCard;
    public final LinearLayout earnSection;
    public final TextView amount;
    public final TextView amount2;
    public final AppCompatImageView circleDot;
    public final AppCompatTextView customerName;
    public final AppCompatTextView dateTime;
    public final AppCompatTextView lastUpdateDate;
    public final AppCompatTextView lastUpdateDateLabel;
    public final AppCompatTextView nextUpdateDate;
    public final AppCompatTextView nextUpdateDateLabel;
    public final AppCompatTextView productName;
    public final AppCompatTextView status;
    public final AppCompatTextView statusMessage;

    /**
     * Arguments are positional. Adding a view means keeping this parameter list, the field list
     * and the constructor call at the end of bind in the same order, or views of the same type
     * could be silently swapped.
     */
    private AffiliateCustomerBinding(LinearLayout rootView, View divider, ImageView smsImage, ImageView whatsAppImage, MaterialCardView footerCard, LinearLayout earnSection, TextView amount, TextView amount2, AppCompatImageView circleDot, AppCompatTextView customerName, AppCompatTextView dateTime, AppCompatTextView lastUpdateDate, AppCompatTextView lastUpdateDateLabel, AppCompatTextView nextUpdateDate, AppCompatTextView nextUpdateDateLabel, AppCompatTextView productName, AppCompatTextView status, AppCompatTextView statusMessage) {
        this.rootView = rootView;
        this.divider = divider;
        this.smsImage = smsImage;
        this.whatsAppImage = whatsAppImage;
        this.footerCard = footerCard;
        this.earnSection = earnSection;
        this.amount = amount;
        this.amount2 = amount2;
        this.circleDot = circleDot;
        this.customerName = customerName;
        this.dateTime = dateTime;
        this.lastUpdateDate = lastUpdateDate;
        this.lastUpdateDateLabel = lastUpdateDateLabel;
        this.nextUpdateDate = nextUpdateDate;
        this.nextUpdateDateLabel = nextUpdateDateLabel;
        this.productName = productName;
        this.status = status;
        this.statusMessage = statusMessage;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, not a copy or a lookup.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Finds each required child under view with ViewBindings.findChildViewById, which searches the
     * root's children and their descendants but never the root itself. The view passed in must be
     * this layout's LinearLayout root, because the cast in the success path throws
     * ClassCastException for any other root type.
     */
    @NonNull
    public static AffiliateCustomerBinding bind(@NonNull View view) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Any null lookup breaks out of this block and skips the return. Because the lookups run
        // in a fixed order, only the first missing id is reported. For example, if imgSms is
        // absent, divLine resolves, id becomes R.id.imgSms, the check fails and control jumps to
        // the throw below without looking up the fifteen later ids.
        missingId: {
            id = R.id.divLine;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) break missingId;

            id = R.id.imgSms;
            ImageView smsImage = ViewBindings.findChildViewById(view, id);
            if (smsImage == null) break missingId;

            id = R.id.imgwhatsApp;
            ImageView whatsAppImage = ViewBindings.findChildViewById(view, id);
            if (whatsAppImage == null) break missingId;

            id = R.id.mcvFooter;
            MaterialCardView footerCard = ViewBindings.findChildViewById(view, id);
            if (footerCard == null) break missingId;

            id = R.id.secEarn;
            LinearLayout earnSection = ViewBindings.findChildViewById(view, id);
            if (earnSection == null) break missingId;

            id = R.id.tvAmount;
            TextView amount = ViewBindings.findChildViewById(view, id);
            if (amount == null) break missingId;

            id = R.id.tvAmount2;
            TextView amount2 = ViewBindings.findChildViewById(view, id);
            if (amount2 == null) break missingId;

            id = R.id.tvCircleDot;
            AppCompatImageView circleDot = ViewBindings.findChildViewById(view, id);
            if (circleDot == null) break missingId;

            id = R.id.tvCustomerName;
            AppCompatTextView customerName = ViewBindings.findChildViewById(view, id);
            if (customerName == null) break missingId;

            id = R.id.tvDateTime;
            AppCompatTextView dateTime = ViewBindings.findChildViewById(view, id);
            if (dateTime == null) break missingId;

            id = R.id.tvLastUpdateDate;
            AppCompatTextView lastUpdateDate = ViewBindings.findChildViewById(view, id);
            if (lastUpdateDate == null) break missingId;

            id = R.id.tvLastUpdateDateLabel;
            AppCompatTextView lastUpdateDateLabel = ViewBindings.findChildViewById(view, id);
            if (lastUpdateDateLabel == null) break missingId;

            id = R.id.tvNextUpdateDate;
            AppCompatTextView nextUpdateDate = ViewBindings.findChildViewById(view, id);
            if (nextUpdateDate == null) break missingId;

            id = R.id.tvNextUpdateDateLabel;
            AppCompatTextView nextUpdateDateLabel = ViewBindings.findChildViewById(view, id);
            if (nextUpdateDateLabel == null) break missingId;

            id = R.id.tvProductName;
            AppCompatTextView productName = ViewBindings.findChildViewById(view, id);
            if (productName == null) break missingId;

            id = R.id.tvStatus;
            AppCompatTextView status = ViewBindings.findChildViewById(view, id);
            if (status == null) break missingId;

            id = R.id.tvStatusMsg;
            AppCompatTextView statusMessage = ViewBindings.findChildViewById(view, id);
            if (statusMessage == null) break missingId;

            // Reached only when all seventeen lookups succeeded.
            return new AffiliateCustomerBinding((LinearLayout) view, divider, smsImage, whatsAppImage, footerCard, earnSection, amount, amount2, circleDot, customerName, dateTime, lastUpdateDate, lastUpdateDateLabel, nextUpdateDate, nextUpdateDateLabel, productName, status, statusMessage);
        }
        // Converts the numeric id into its full package:type/entry resource name so the message
        // identifies the absent view. This local shares the label's name, which Java allows
        // because labels live in a separate namespace.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot set to false, so a non-null parent only supplies layout
     * parameters. The row is then added by hand when attachToParent is true and bound either way.
     * No one-argument overload exists for this layout, so callers always pass a parent, or null,
     * and the flag.
     */
    @NonNull
    public static AffiliateCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_affiliate_customer, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception is thrown after the row
        // has already joined parent.
        return bind(root);
    }
}
