/*
 * Exposes a screen's RelativeLayout root and seven children as typed final fields: a back image,
 * two RecyclerViews, a TextView, a ProgressBar, a LinearLayout toolbar section and a title. Either
 * inflate overload builds the tree and delegates to bind. bind resolves each id in order and
 * throws on the first one that is absent, so any returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;

/** View binding for {@code activity_affiliate_product.xml}. */
public final class AffiliateProductBinding implements ViewBinding {
    /**
     * Root typed as RelativeLayout; getRoot returns it with that narrower type.
     */
    private final RelativeLayout rootView;

    public final ImageView backImage;
    public final RecyclerView productList;
    public final TextView noDataText;
    public final RecyclerView categoryList;
    public final ProgressBar loader;
    public final LinearLayout toolbar;
    public final TextView title;

    private AffiliateProductBinding(RelativeLayout rootView, ImageView backImage, RecyclerView productList, TextView noDataText, RecyclerView categoryList, ProgressBar loader, LinearLayout toolbar, TextView title) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.productList = productList;
        this.noDataText = noDataText;
        this.categoryList = categoryList;
        this.loader = loader;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The view passed in must be a RelativeLayout for the success-path cast, and the children are
     * searched for beneath it, not on it. The lookup order is imgBack, rvAffProduct, rvNoData,
     * rvPlanCategory, rvPlanLoader, secToolbar, then tvTitle. If two of these are missing, the
     * message names the earlier one.
     */
    @NonNull
    public static AffiliateProductBinding bind(@NonNull View view) {
        int id;
        // A null result breaks out of the block, leaving id at the failed lookup for the message
        // below.
        missingId: {
            id = R.id.imgBack;
            ImageView backImage = ViewBindings.findChildViewById(view, id);
            if (backImage == null) break missingId;

            id = R.id.rvAffProduct;
            RecyclerView productList = ViewBindings.findChildViewById(view, id);
            if (productList == null) break missingId;

            id = R.id.rvNoData;
            TextView noDataText = ViewBindings.findChildViewById(view, id);
            if (noDataText == null) break missingId;

            id = R.id.rvPlanCategory;
            RecyclerView categoryList = ViewBindings.findChildViewById(view, id);
            if (categoryList == null) break missingId;

            id = R.id.rvPlanLoader;
            ProgressBar loader = ViewBindings.findChildViewById(view, id);
            if (loader == null) break missingId;

            id = R.id.secToolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missingId;

            return new AffiliateProductBinding((RelativeLayout) view, backImage, productList, noDataText, categoryList, loader, toolbar, title);
        }
        // For example, a missing rvPlanLoader is reported by its resource name rather than by its
        // integer id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is used only for layout parameters during inflation. The root is attached explicitly
     * if requested, and then bound.
     */
    @NonNull
    public static AffiliateProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_affiliate_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached; the caller places it itself.
     */
    @NonNull
    public static AffiliateProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
