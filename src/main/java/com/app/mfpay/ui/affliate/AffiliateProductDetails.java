/*
 * Shows one affiliate product: initViews reads the product id and title from the launching intent
 * and sets up two tabs that swap between a details section and a media section. observeViewModel
 * then subscribes to the view model's product details before asking it to fetch that id. When
 * details arrive, DetailsObserver builds the share text and fills the attribute, image, video and
 * banner views, each list through a GenericAdapter given a row binder and a row factory.
 * observeViewModel reads the viewModel and productId that initViews sets, so initViews has to run
 * first. shareContent is the one mutable value the observer writes and the click listeners read.
 */
package com.app.mfpay.ui.affliate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.GenericAdapter;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import com.app.mfpay.base.BaseActivity;
import com.app.mfpay.model.AFProductDetails;
import com.app.mfpay.model.AFProductDetailsAttributes;
import com.app.mfpay.model.GoalBenefitsItem;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.AffiliateProductDetailsBinding;
import app.ui.binding.AffiliateProductSubItemBinding;
import app.ui.binding.AffiliateShareImageItemBinding;
import app.ui.binding.AffiliateShareVideoItemBinding;
import app.ui.binding.ProductAttributeItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import app.share.ShareUtils;

import app.auth.AffiliateProductViewModel;

import utils.ViewUtils;

public final class AffiliateProductDetails extends BaseActivity {
    private AffiliateProductViewModel viewModel;
    private String productId;
    /**
     * Inflated on the first getBinding call by BindingInitializer; mode NONE does no locking, so
     * every read is expected on one thread.
     */
    private final Lazy<ViewBinding> binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInitializer(this));
    /**
     * Empty until details are loaded; click listeners read this field when tapped rather than when
     * bound, so they use the text from the latest details.
     */
    private String shareContent = "";

    // Takes the video id from the last path segment of the link, dropping any query string
    private final String buildYoutubeThumbnailUrl(String url, String quality) {
        // Split on slashes, keep the last segment, then cut it at the first question mark: a last
        // segment of abc123?t=5 gives the id abc123, and with quality hqdefault the image path
        // ends in vi/abc123/hqdefault.jpg.
        String capture = (String) CollectionsKt.first(StringsKt.split((CharSequence) CollectionsKt.last(StringsKt.split(url, new String[]{"/"}, false, 0)), new String[]{"?"}, false, 0));
        return "https://img.youtube.com/vi/" + capture + "/" + quality + ".jpg";
    }


    /**
     * Each attribute row gets its own adapter on its nested list, and the prefix passed here
     * decides how SubItemBinder labels every entry in that list.
     */
    private final void bindBenefits(List<GoalBenefitsItem> list, RecyclerView recyclerView, String prefix) {
        GenericAdapter<GoalBenefitsItem> adapter = new GenericAdapter<>();
        adapter.setItems(list);
        adapter.setItemBinder(new SubItemBinder(prefix));
        adapter.setViewHolderFactory(SubItemFactory.INSTANCE);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the attribute list's adapter outright, so a second delivery of details rebuilds all
     * sections rather than appending to them.
     */
    private final void bindAttributes(List<AFProductDetailsAttributes> list) {
        GenericAdapter<AFProductDetailsAttributes> adapter = new GenericAdapter<>();
        adapter.setItems(list);
        adapter.setItemBinder(new AttributesBinder());
        adapter.setViewHolderFactory(AttributesItemFactory.INSTANCE);
        getBinding().attributeList.setAdapter(adapter);
    }

    /**
     * Called by DetailsObserver only for a non-empty image list; otherwise imageList keeps
     * whatever adapter it already had.
     */
    private final void bindImages(List<GoalBenefitsItem> list) {
        GenericAdapter<GoalBenefitsItem> adapter = new GenericAdapter<>();
        adapter.setItems(list);
        adapter.setItemBinder(new ImageBinder());
        adapter.setViewHolderFactory(ImageItemFactory.INSTANCE);
        getBinding().imageList.setAdapter(adapter);
    }

    /**
     * Same pattern as bindImages, and likewise bound only when the video list is non-empty.
     */
    private final void bindVideos(List<GoalBenefitsItem> list) {
        GenericAdapter<GoalBenefitsItem> adapter = new GenericAdapter<>();
        adapter.setItems(list);
        adapter.setItemBinder(new VideoBinder());
        adapter.setViewHolderFactory(VideoItemFactory.INSTANCE);
        getBinding().videoList.setAdapter(adapter);
    }

    /**
     * Binds one attribute section: its title, then its entries in a nested list through
     * bindBenefits with the section's prefix.
     */
    private final class AttributesBinder extends Lambda<Unit> implements Function3<AFProductDetailsAttributes, Integer, ViewBinding, Unit> {
        AttributesBinder() {
            super(3);
        }

        public final void bindItem(AFProductDetailsAttributes item, int position, ViewBinding viewBinding) {
            ProductAttributeItemBinding row = (ProductAttributeItemBinding) viewBinding;
            row.tvTitle.setText(item.getTitle());
            List<GoalBenefitsItem> attributeList = item.getAttributeList();
            // Throws NullPointerException for a section without an entry list; DetailsObserver
            // only builds sections from lists that are non-null and non-empty.
            Objects.requireNonNull(attributeList);
            RecyclerView rvDes = row.rvDes;
            bindBenefits(attributeList, rvDes, item.getPrefix());
        }

        /**
         * Entry point the adapter calls for each row; it unboxes the position and returns Unit as
         * Function3 requires.
         */
        @Override
        public Unit invoke(AFProductDetailsAttributes item, Integer position, ViewBinding viewBinding) {
            bindItem(item, position, viewBinding);
            return Unit.INSTANCE;
        }
    }

    private final class ImageBinder extends Lambda<Unit> implements Function3<GoalBenefitsItem, Integer, ViewBinding, Unit> {
        ImageBinder() {
            super(3);
        }

        public final void bindItem(GoalBenefitsItem item, int position, ViewBinding viewBinding) {
            AffiliateShareImageItemBinding row = (AffiliateShareImageItemBinding) viewBinding;
            ViewUtils.loadImage(row.imgContent, item.getUrl());
            // Tapping the image opens the image preview with the image URL and the share text
            // current at tap time.
            row.imgContent.setOnClickListener(view -> {
                Intent intent = new Intent(AffiliateProductDetails.this, AffiliateProductImagePreview.class);
                intent.putExtra("imageUrl", item.getUrl());
                intent.putExtra("shareContent", shareContent);
                startActivity(intent);
            });
            // The two share buttons differ only in the last flag passed to
            // ShareUtils.shareImageFromUrl.
            row.imgShare.setOnClickListener(view -> ShareUtils.shareImageFromUrl(AffiliateProductDetails.this, shareContent, "" + item.getUrl(), false));
            row.imgShareAlt.setOnClickListener(view -> ShareUtils.shareImageFromUrl(AffiliateProductDetails.this, shareContent, "" + item.getUrl(), true));
        }

        @Override
        public Unit invoke(GoalBenefitsItem item, Integer position, ViewBinding viewBinding) {
            bindItem(item, position, viewBinding);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds one video row, showing a thumbnail derived from the video link rather than the link
     * itself.
     */
    private final class VideoBinder extends Lambda<Unit> implements Function3<GoalBenefitsItem, Integer, ViewBinding, Unit> {
        VideoBinder() {
            super(3);
        }

        public final void bindItem(GoalBenefitsItem item, int position, ViewBinding viewBinding) {
            AffiliateShareVideoItemBinding row = (AffiliateShareVideoItemBinding) viewBinding;
            // With quality hqdefault the thumbnail URL ends in /hqdefault.jpg.
            String thumbnailUrl = buildYoutubeThumbnailUrl("" + item.getUrl(), "hqdefault");
            ViewUtils.loadImage(row.imgContent, thumbnailUrl);
            row.imgContent.setOnClickListener(view -> {
                // The link is appended after a blank line, so share text T and link L give T, two
                // newlines, then Video Link L.
                String content = shareContent + "\n\nVideo Link " + item.getUrl();
                Intent intent = new Intent(AffiliateProductDetails.this, AffiliateProductVideoPreview.class);
                // The preview gets the thumbnail under the imageUrl key and the raw video link
                // under videoUrl.
                intent.putExtra("imageUrl", thumbnailUrl);
                intent.putExtra("shareContent", content);
                intent.putExtra("videoUrl", item.getUrl());
                startActivity(intent);
            });
            // Both share buttons send the thumbnail image with the same link-extended text and
            // differ only in the last flag, as the image buttons do.
            row.imgShare.setOnClickListener(view -> ShareUtils.shareImageFromUrl(AffiliateProductDetails.this, shareContent + "\n\nVideo Link " + item.getUrl(), "" + thumbnailUrl, false));
            row.imgShareAlt.setOnClickListener(view -> ShareUtils.shareImageFromUrl(AffiliateProductDetails.this, shareContent + "\n\nVideo Link " + item.getUrl(), "" + thumbnailUrl, true));
        }

        @Override
        public Unit invoke(GoalBenefitsItem item, Integer position, ViewBinding viewBinding) {
            bindItem(item, position, viewBinding);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void initViews() {
        // Sets viewModel and productId, which observeViewModel needs afterwards.
        this.viewModel = (AffiliateProductViewModel) new ViewModelProvider(this).get(AffiliateProductViewModel.class);
        String str = "";
        this.productId = str + getIntent().getStringExtra("productId");
        String title = str + getIntent().getStringExtra("title");
        getBinding().title.setText(title);
        // Tab order matters: onTabSelected maps position 0 to the details section and position 1
        // to the media section.
        getBinding().tabs.addTab(getBinding().tabs.newTab().setText("Details"));
        getBinding().tabs.addTab(getBinding().tabs.newTab().setText("Share Content"));
        // Starts on the details section, matching TabLayout selecting the first added tab.
        NestedScrollView secMedia = getBinding().mediaScroll;
        ViewUtils.hide(secMedia);
        LinearLayout secDetails = getBinding().detailsSection;
        ViewUtils.show(secDetails);
        getBinding().tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A null tab, or any position other than 0 or 1, leaves both sections as they are.
                Integer position = tab != null ? tab.getPosition() : null;
                if (position != null && position == 0) {
                    NestedScrollView secMedia = getBinding().mediaScroll;
                    ViewUtils.hide(secMedia);
                    LinearLayout secDetails = getBinding().detailsSection;
                    ViewUtils.show(secDetails);
                } else if (position != null && position == 1) {
                    NestedScrollView secMedia = getBinding().mediaScroll;
                    ViewUtils.show(secMedia);
                    LinearLayout secDetails = getBinding().detailsSection;
                    ViewUtils.hide(secDetails);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the binding here triggers its lazy inflation, so the layout exists before any
        // view in it is used.
        setContentView(getBinding().getRoot());
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void observeViewModel() {
        setupViewModel(this.viewModel, true);
        LiveData<AFProductDetails> productDetails = this.viewModel.getProductDetails();
        // The function is wrapped in FunctionObserver so LiveData can call it; observing with this
        // activity as owner ties delivery to the activity's lifecycle.
        final DetailsObserver detailsObserver = new DetailsObserver();
        productDetails.observe(this, new FunctionObserver(detailsObserver));
        // The fetch starts only after the observer is registered.
        this.viewModel.fetchProductById(this.productId);
    }

    private final class DetailsObserver extends Lambda<Unit> implements Function1<AFProductDetails, Unit> {
        DetailsObserver() {
            super(1);
        }

        public void onDetailsLoaded(AFProductDetails details) {
            // Share text is the share content, a blank line, then the product link: content Buy
            // now with link L gives Buy now, two newlines, L.
            AffiliateProductDetails.this.shareContent = "" + details.getShareContent() + "\n\n" + details.getLink();

            // Sections appear in this fixed order and only for lists that are non-null and
            // non-empty; How to use and Terms get an empty prefix, so SubItemBinder numbers their
            // entries instead.
            List<AFProductDetailsAttributes> attributeList = new ArrayList<>();
            Collection<?> benefits = details.getBenefits();
            if (benefits != null && !benefits.isEmpty()) {
                attributeList.add(new AFProductDetailsAttributes("Benefits", "✔", details.getBenefits()));
            }
            Collection<?> goals = details.getGoals();
            if (goals != null && !goals.isEmpty()) {
                attributeList.add(new AFProductDetailsAttributes("Goal", "\uD83C\uDFC6", details.getGoals()));
            }
            Collection<?> audiences = details.getAudiences();
            if (audiences != null && !audiences.isEmpty()) {
                attributeList.add(new AFProductDetailsAttributes("Whom to Sell ?", "\uD83D\uDCE2", details.getAudiences()));
            }
            Collection<?> instructions = details.getInstructions();
            if (instructions != null && !instructions.isEmpty()) {
                attributeList.add(new AFProductDetailsAttributes("How to use ?", "", details.getInstructions()));
            }
            Collection<?> terms = details.getTerms();
            if (terms != null && !terms.isEmpty()) {
                attributeList.add(new AFProductDetailsAttributes("Terms & Conditions", "", details.getTerms()));
            }
            // Called even when no section qualifies, which leaves an empty attribute list.
            bindAttributes(attributeList);

            Collection<?> images = details.getImages();
            if (images != null && !images.isEmpty()) {
                bindImages(details.getImages());
            }
            Collection<?> videos = details.getVideos();
            if (videos != null && !videos.isEmpty()) {
                bindVideos(details.getVideos());
            }
            // The carousel is shown with one item per banner URL; without banners it is hidden.
            Collection<?> banners = details.getBanners();
            if (banners != null && !banners.isEmpty()) {
                List<CarouselItem> list = new ArrayList<>();

                for (GoalBenefitsItem it : details.getBanners()) {
                    list.add(new CarouselItem(it.getUrl()));
                }

                ImageCarousel carousel = getBinding().carousel;
                ViewUtils.show(carousel);

                getBinding().carousel.setData(list);
            } else {
                ImageCarousel carousel = getBinding().carousel;
                ViewUtils.hide(carousel);
            }
        }

        @Override
        public Unit invoke(AFProductDetails details) {
            onDetailsLoaded(details);
            return Unit.INSTANCE;
        }
    }

    /**
     * The cast holds because BindingInitializer always inflates AffiliateProductDetailsBinding.
     */
    private final AffiliateProductDetailsBinding getBinding() {
        return (AffiliateProductDetailsBinding) binding.getValue();
    }

    @Override
    public void setListeners() {
        // The on-screen back arrow uses navigateBack, while the system back press goes through
        // handleBackPressed and goBack.
        getBinding().backImage.setOnClickListener(view -> navigateBack());
    }

    @Override
    public boolean handleBackPressed() {
        goBack();
        return false;
    }
}
