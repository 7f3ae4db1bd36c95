/*
 * Binds a details layout with a LinearLayout root to ten typed children: an image carousel, a back
 * image, three RecyclerViews, a LinearLayout section, a NestedScrollView, a toolbar section, a
 * TabLayout and a title. bind checks each one in a fixed order and fails fast with the resource
 * name of the first absent id. The inflate overloads create the tree and route it through bind, so
 * every instance has all ten fields non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mfpay.R;
import com.google.android.material.tabs.TabLayout;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

/** View binding for {@code activity_affiliate_product_details.xml}. */
public final class AffiliateProductDetailsBinding implements ViewBinding {
    /**
     * The LinearLayout root returned by getRoot.
     */
    private final LinearLayout rootView;

    /**
     * ImageCarousel comes from the whynotimagecarousel library. Like the platform widgets here, it
     * is only looked up in this class and never configured.
     */
    public final ImageCarousel carousel;
    public final ImageView backImage;
    public final RecyclerView attributeList;
    public final RecyclerView imageList;
    public final RecyclerView videoList;
    public final LinearLayout detailsSection;
    public final NestedScrollView mediaScroll;
    public final LinearLayout toolbar;
    public final TabLayout tabs;
    public final TextView title;

    private AffiliateProductDetailsBinding(LinearLayout rootView, ImageCarousel carousel, ImageView backImage, RecyclerView attributeList, RecyclerView imageList, RecyclerView videoList, LinearLayout detailsSection, NestedScrollView mediaScroll, LinearLayout toolbar, TabLayout tabs, TextView title) {
        this.rootView = rootView;
        this.carousel = carousel;
        this.backImage = backImage;
        this.attributeList = attributeList;
        this.imageList = imageList;
        this.videoList = videoList;
        this.detailsSection = detailsSection;
        this.mediaScroll = mediaScroll;
        this.toolbar = toolbar;
        this.tabs = tabs;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Because findChildViewById searches only beneath view, each id must belong to a descendant,
     * not to view itself. The layout's root must be a LinearLayout, or the cast in the success
     * path throws ClassCastException.
     */
    @NonNull
    public static AffiliateProductDetailsBinding bind(@NonNull View view) {
        int id;
        // There are ten lookups, each followed by a null check that breaks to the throw. For
        // example, if rvImage is absent, carousel, imgBack and rvAttribute resolve, id becomes
        // R.id.rvImage, the message names it, and the six later ids are never looked up.
        missingId: {
            id = R.id.carousel;
            ImageCarousel carousel = ViewBindings.findChildViewById(view, id);
            if (carousel == null) break missingId;

            id = R.id.imgBack;
            ImageView backImage = ViewBindings.findChildViewById(view, id);
            if (backImage == null) break missingId;

            id = R.id.rvAttribute;
            RecyclerView attributeList = ViewBindings.findChildViewById(view, id);
            if (attributeList == null) break missingId;

            id = R.id.rvImage;
            RecyclerView imageList = ViewBindings.findChildViewById(view, id);
            if (imageList == null) break missingId;

            id = R.id.rvVideos;
            RecyclerView videoList = ViewBindings.findChildViewById(view, id);
            if (videoList == null) break missingId;

            id = R.id.secDetails;
            LinearLayout detailsSection = ViewBindings.findChildViewById(view, id);
            if (detailsSection == null) break missingId;

            id = R.id.secMedia;
            NestedScrollView mediaScroll = ViewBindings.findChildViewById(view, id);
            if (mediaScroll == null) break missingId;

            id = R.id.secToolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;

            id = R.id.tab;
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs == null) break missingId;

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break missingId;

            // Reached only with all ten views found.
            return new AffiliateProductDetailsBinding((LinearLayout) view, carousel, backImage, attributeList, imageList, videoList, detailsSection, mediaScroll, toolbar, tabs, title);
        }
        // getResourceName gives the readable package:type/entry form of the id that failed.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToRoot is always false during inflation, so a given parent only shapes the root's
     * layout parameters. Attaching happens afterwards, and only when attachToParent is true, which
     * requires a non-null parent.
     */
    @NonNull
    public static AffiliateProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_affiliate_product_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Shorthand for a root with no parent and no attachment.
     */
    @NonNull
    public static AffiliateProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
