/*
 * Shows the extra services from a wallet view model as a list in which each row has an icon and a
 * title, and tapping a row opens its link in a Chrome tab. initData gets the view model, observes
 * its extraServices list and then asks for a fetch. Each list it emits goes to setupList, which
 * builds a fresh GenericAdapter whose rows come from QuickLinkInflater.
 */
package com.app.mfpay.ui.quicklink

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.GenericAdapter
import util.TabLauncher
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.ExtraService
import app.ui.binding.QuickLinkItemBinding
import app.ui.binding.QuickLinkAllBinding
import app.share2.Logger
import utils.isEmptyValue
import utils.loadDrawable
import utils.loadImage
import app.auth.WalletViewModel

/**
 * All services ( or Quick link screen )
 */
class QuickLinkAll : BaseActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; NONE skips
     * locking, so access must stay on one thread.
     */
    private val binding: QuickLinkAllBinding by lazy(LazyThreadSafetyMode.NONE) { QuickLinkAllBinding.inflate(layoutInflater) }
    private lateinit var viewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
        bindViewModel(viewModel)

        // The observer is attached before the fetch starts, and every emitted list replaces the
        // whole adapter.
        viewModel.extraServices.observe(this) { list ->
            setupList(list as MutableList<ExtraService>)
        }
        viewModel.fetchExtraServices()
    }

    override fun initViews() {
        binding.imgBack.setOnClickListener { goBack() }
    }

    private fun setupList(list: MutableList<ExtraService>) {
        val adapter = GenericAdapter<ExtraService>()

        adapter.setItems(list)
        adapter.setItemBinder { item, _, binding ->
            // The adapter hands over a generic view binding
            binding as QuickLinkItemBinding

            // Image
            if (item.image.isEmptyValue()) {
                binding.imgIcon.loadDrawable(R.drawable.ic_browser)
            } else {
                // For a base of B and an image of x.png, the icon loads from B/x.png.
                val url = "${viewModel.baseUrl}/${item.image}"
                Logger.log("url : $url")
                binding.imgIcon.loadImage(url)
            }
            binding.tvServiceMore.text = item.title

            // Click
            binding.root.setOnClickListener {
                // Rows with an empty redirect URL do nothing when tapped.
                if (item.redirectUrl.isEmptyValue().not()) {
                    TabLauncher.openInChromeTab("${item.redirectUrl}", this@QuickLinkAll)
                }
            }
        }
        // The binder above casts to QuickLinkItemBinding, so this factory must produce that
        // binding type.
        adapter.setViewHolderFactory(QuickLinkInflater)
        binding.rvServiceItems.adapter = adapter
    }

    override fun release() {

    }
}
