/*
 * Shows the affiliate products of one category, named by the launching intent, as a list of cards,
 * and handles taps on each card. initData creates the view model and reads the category and title
 * from the intent. observeViewModel then subscribes to the product list and to single-product
 * details and requests the category's products, so initData must run first or the lateinit fields
 * are unset. Tapping a card opens a details screen, while the card's button asks the view model
 * for that product; when it arrives, its link is opened or a share sheet appears. Both handleBack
 * and the back image end in goBack.
 */
package com.app.mfpay.ui.affliate

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.GenericAdapter
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.AFProduct
import com.app.mfpay.model.GoalBenefitsItem
import app.ui.binding.AffiliateProductBinding
import app.ui.binding.AffiliateProductItemBinding
import app.ui.binding.AffiliateProductSubItemBinding
import app.share.ShareUtils
import utils.formatAmount
import utils.hide
import utils.imageUrl
import utils.loadImage
import utils.openLink
import utils.setTextColorRes
import utils.show
import app.auth.AffiliateProductViewModel

class AffiliateProduct : BaseActivity() {

    /**
     * NONE mode skips locking, so the first access must not race across threads.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AffiliateProductBinding.inflate(layoutInflater) }
    private lateinit var viewModel: AffiliateProductViewModel
    /**
     * Category id from the "depId" extra. It is set in initData and sent to
     * fetchProductsByCategory.
     */
    private lateinit var catID: String

    /** Maps an approval rate code to its label and colors the view to match. */
    private fun formatRating(rating: String, textView: TextView): String {
        // Amber is the default for "3", "2" and unknown codes, and only "1" and "0" override it.
        // For example, "1" gives green "Excellent", while "5" stays amber with "Unknown Rating".
        setTextColorRes(textView, R.color.amber_A400)
        return when (rating) {
            "1" -> {
                setTextColorRes(textView, R.color.green)
                "Excellent"
            }

            "3" -> "Good"
            "2" -> "Low"
            "0" -> {
                setTextColorRes(textView, R.color.red_A700)
                "No Rating"
            }

            else -> "Unknown Rating"
        }
    }

    private fun bindBenefits(benefits: List<GoalBenefitsItem>, recyclerView: RecyclerView) {
        // A fresh adapter is built on each call, so the rows shown are exactly the list passed in.
        val adapter = GenericAdapter<GoalBenefitsItem>()
        adapter.setItems(benefits)
        adapter.setItemBinder { item, _, viewBinding ->
            val row = viewBinding as AffiliateProductSubItemBinding
            with(row) {
                tvName.maxLines = 3
                tvName.ellipsize = TextUtils.TruncateAt.END
                tvName.text = item.name
                tvPrefix.text = "  •"
                setTextColorRes(tvName, R.color.gray_700)
                tvName.textSize = 12f
            }
        }
        adapter.setViewHolderFactory { parent ->
            AffiliateProductSubItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        recyclerView.adapter = adapter
    }

    /**
     * Binds the list of products to the RecyclerView adapter.
     */
    private fun bindProducts(products: List<AFProduct>) {
        val adapter = GenericAdapter<AFProduct>()
        adapter.setItems(products)
        adapter.setItemBinder { product, _, viewBinding ->
            val binding = viewBinding as AffiliateProductItemBinding
            with(binding) {
                loadImage(icon, product.image.imageUrl())
                title.text = product.name
                // The card is shown first so a recycled view that was hidden for another product
                // type becomes visible again.
                feesCard.show()

                val earningStr = product.earning.formatAmount()
                amount.text = earningStr

                // "SA" reuses the two fee slots for minimum balance and creation time and hides
                // the rating section. "CC" keeps the layout's labels and fills both fees and the
                // rating. Any other type hides the whole fee card.
                when (product.type) {
                    "SA" -> {
                        arSection.hide()
                        jFeeLabel.text = "Min Account Bal"
                        jFee.text = product.minAccountBal.formatAmount()
                        aFeeLabel.text = "Creation Time"
                        aFee.text = "${product.creationTime} Day"
                    }
                    "CC" -> {
                        jFee.text = product.openingCharge.formatAmount()
                        aFee.text = product.annualFee.formatAmount()
                        // The rate is turned into text so formatRating can match its codes; a rate
                        // of 1 becomes "1" and shows "Excellent".
                        ar.text = formatRating("${product.approvalRate}", ar)
                    }
                    else -> feesCard.hide()
                }

                // This is the same dataInfoType test the productDetails observer uses to choose
                // between opening a link and sharing.
                continueButton.text = if (product.dataInfoType == "Merchant") "Click Here" else "Share"
                val benefits = product.benefits
                if (!benefits.isNullOrEmpty()) {
                    // Only the first two benefits are shown on the card
                    bindBenefits((if (benefits.size > 2) benefits.take(2) else benefits), descriptionList)
                }
                root.setOnClickListener {
                    // A product named "Insurance" gets a message instead of the details screen.
                    if (product.name == "Insurance") {
                        showMessage("Under Development", 2)
                    } else {
                        Intent(this@AffiliateProduct, AffiliateProductDetails::class.java).apply {
                            putExtra("title", product.name)
                            // The id and image are sent as strings built by templates, so a null
                            // value arrives as the text "null".
                            putExtra("productId", "${product.id}")
                            putExtra("icon", "${product.image}")
                        }.also { intent ->
                            startActivity(intent)
                        }
                    }
                }
                continueButton.setOnClickListener {
                    // The button does not act by itself. It requests the product, and the
                    // productDetails observer in observeViewModel decides what happens next.
                    viewModel.fetchProductById("${product.id}")
                }
            }
        }
        adapter.setViewHolderFactory { parent ->
            AffiliateProductItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        binding.productList.adapter = adapter
    }

    override fun initData() {
        viewModel = ViewModelProvider(this)[AffiliateProductViewModel::class.java]
        // The template turns a missing extra into the text "null", so catID is always set once
        // this runs.
        catID = "${intent.getStringExtra("depId")}"
        val title = "${intent.getStringExtra("title")}"
        binding.title.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private fun reloadData() {
        goBack()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        bindViewModel(viewModel, true)
        // Each emission rebuilds the whole adapter through bindProducts.
        viewModel.products.observe(this) { products -> bindProducts(products) }

        viewModel.productDetails.observe(this) { product ->
            if (product.dataInfoType == "Merchant") {
                openLink("${product.link}", this)
            } else {
                ShareUtils.shareBottomSheet(this, product)
            }
        }

        // The request comes after both observers are registered and relies on catID from initData.
        viewModel.fetchProductsByCategory(catID)
    }

    /**
     * Sets up click listeners for UI components.
     */
    override fun setupListeners() {
        binding.backImage.setOnClickListener { goBack() }
    }

    override fun handleBack(): Boolean {
        // Back handling goes through reloadData, which only calls goBack. The false result is
        // returned to BaseActivity.
        reloadData()
        return false
    }

}
