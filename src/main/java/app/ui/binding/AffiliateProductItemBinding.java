/*
 * Wraps a card layout whose root is a MaterialCardView and exposes its fourteen children as final
 * fields: a button, a nested card, an icon, a NonClickableRecyclerView, a LinearLayout section and
 * nine TextViews. bind resolves the views in a fixed order. The first id that cannot be found
 * under the root ends the lookup with a NullPointerException naming that id, so an instance exists
 * only when all fourteen children were found. inflate creates the card, optionally attaches it,
 * then binds it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.app.mfpay.util.NonClickableRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding for {@code item_affiliate_product.xml}. */
public final class AffiliateProductItemBinding implements ViewBinding {
    /**
     * The card returned by getRoot. feesCard is a separate card found beneath it.
     */
    private final MaterialCardView rootCard;

    public final MaterialButton continueButton;
    public final MaterialCardView feesCard;
    public final ImageView icon;
    /**
     * Typed as the app's NonClickableRecyclerView. findChildViewById returns its result through an
     * unchecked generic cast, so if the layout put a different class at rvDes, the assignment in
     * bind would throw ClassCastException.
     */
    public final NonClickableRecyclerView descriptionList;
    public final LinearLayout arSection;
    public final TextView aFee;
    public final TextView aFeeLabel;
    public final TextView ar;
    public final TextView arLabel;
    public final TextView amount;
    public final TextView amount2;
    public final TextView jFee;
    public final TextView jFeeLabel;
    public final TextView title;

    private AffiliateProductItemBinding(MaterialCardView rootCard, MaterialButton continueButton, MaterialCardView feesCard, ImageView icon, NonClickableRecyclerView descriptionList, LinearLayout arSection, TextView aFee, TextView aFeeLabel, TextView ar, TextView arLabel, TextView amount, TextView amount2, TextView jFee, TextView jFeeLabel, TextView title) {
        this.rootCard = rootCard;
        this.continueButton = continueButton;
        this.feesCard = feesCard;
        this.icon = icon;
        this.descriptionList = descriptionList;
        this.arSection = arSection;
        this.aFee = aFee;
        this.aFeeLabel = aFeeLabel;
        this.ar = ar;
        this.arLabel = arLabel;
        this.amount = amount;
        this.amount2 = amount2;
        this.jFee = jFee;
        this.jFeeLabel = jFeeLabel;
        this.title = title;
    }

    /**
     * Returns the MaterialCardView passed to bind, typed as such.
     */
    @Override
    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * view must be the MaterialCardView root. findChildViewById searches only below it, so the
     * root card itself is never matched for any of these ids.
     */
    @NonNull
    public static AffiliateProductItemBinding bind(@NonNull View view) {
        int id;
        // Each lookup breaks out of this block on null. For example, if tvJFee is missing, the
        // eleven lookups before it succeed, id is left as R.id.tvJFee, tvJFeeLbl and tvTitle are
        // never checked, and the throw below reports tvJFee.
        missingId: {
            id = R.id.btnContinue;
            MaterialButton continueButton = ViewBindings.findChildViewById(view, id);
            if (continueButton == null) break missingId;

            id = R.id.cardFees;
            MaterialCardView feesCard = ViewBindings.findChildViewById(view, id);
            if (feesCard == null) break missingId;

            id = R.id.imgIcon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) break missingId;

            id = R.id.rvDes;
            NonClickableRecyclerView descriptionList = ViewBindings.findChildViewById(view, id);
            if (descriptionList == null) break missingId;

            id = R.id.secAR;
            LinearLayout arSection = ViewBindings.findChildViewById(view, id);
            if (arSection == null) break missingId;

            id = R.id.tvAFee;
            TextView aFee = ViewBindings.findChildViewById(view, id);
            if (aFee == null) break missingId;

            id = R.id.tvAFeeLbl;
            TextView aFeeLabel = ViewBindings.findChildViewById(view, id);
            if (aFeeLabel == null) break missingId;

            id = R.id.tvAR;
            TextView ar = ViewBindings.findChildViewById(view, id);
            if (ar == null) break missingId;

            id = R.id.tvARLbl;
            TextView arLabel = ViewBindings.findChildViewById(view, id);
            if (arLabel == null) break missingId;

            id = R.id.tvAmount;
            TextView amount = ViewBindings.findChildViewById(view, id);
            if (amount == null) break missingId;

            id = R.id.tvAmount2;
            TextView amount2 = ViewBindings.findChildViewById(view, id);
            if (amount2 == null) break missingId;

            id = R.id.tvJFee;
            TextView jFee = ViewBindings.findChildViewById(view, id);
            if (jFee == null) break missingId;

            id = R.id.tvJFeeLbl;
            TextView jFeeLabel = ViewBindings.findChildViewById(view, id);
            if (jFeeLabel == null) break missingId;

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missingId;

            // Reached only when all fourteen lookups succeeded. The cast requires the root to be a
            // MaterialCardView.
            return new AffiliateProductItemBinding((MaterialCardView) view, continueButton, feesCard, icon, descriptionList, arSection, aFee, aFeeLabel, ar, arLabel, amount, amount2, jFee, jFeeLabel, title);
        }
        // Turns the failed id into its package:type/entry name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToRoot set to false, so parent only supplies layout parameters. The card
     * is added manually when attachToParent is true, which needs a non-null parent. There is no
     * one-argument overload, so callers pass the parent and the flag every time.
     */
    @NonNull
    public static AffiliateProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_affiliate_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so a missing child throws after the card is
        // already in parent.
        return bind(root);
    }
}
