/*
 * Shows a two-level service menu: a side list of top-level services from WalletViewModel and a
 * list of child services for the selected entry. observeViewModel observes services and then calls
 * fetchServices. Each emission rebuilds the side list with the first entry selected and shows that
 * entry's sub-services. Tapping a side entry moves the highlight and swaps the child list through
 * showChildServices, which replaces the adapter on rvServiceItems each time.
 */
package com.app.mfpay.ui.services

import app.ui.GenericAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.ServiceModel
import app.ui.binding.HomeServicesChildItemBinding
import app.ui.binding.ServiceSideMenuBinding
import app.ui.binding.ServicesBinding
import utils.loadImage
import utils.setTextColorRes
import utils.setVisible
import app.auth.WalletViewModel

class ActivityServiceList : BaseActivity() {
    private val binding: ServicesBinding by lazy(LazyThreadSafetyMode.NONE) {
        ServicesBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
    }

    override fun setupListeners() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        // The loading indicator is tied to this view model, with the extra flag passed as true.
        observeLoading(viewModel, true)
        viewModel.services.observe(this) { list ->
            showServices(list as MutableList<ServiceModel>)
        }
        viewModel.fetchServices()
    }

    private fun showServices(list: List<ServiceModel>) {
        // The selection state is local to this call and captured by the binder and click lambdas,
        // so every new emission resets it to 0.
        var selectedPos = 0
        val adapterServices = GenericAdapter<ServiceModel>()
        adapterServices.setItems(list)
        adapterServices.setItemBinder { data, pos, binding ->
            (binding as ServiceSideMenuBinding).apply {
                productName.text = data.serviceName
                // Rows read selectedPos when they are bound, so the corners, arrow image and text
                // color follow whichever position it holds at that moment.
                bottomCorner.setVisible(selectedPos == pos)
                topCorner.setVisible(selectedPos == pos)
                imageView2.setVisible(selectedPos == pos)
                if (selectedPos == pos) {
                    productName.setTextColorRes(R.color.colorPrimary_Deep)
                } else {
                    productName.setTextColorRes(R.color.white)
                }
                container.setOnClickListener {
                    this@ActivityServiceList.binding.tvServiceTitle.text = data.serviceName
                    // The order matters: the old row is notified before selectedPos changes, so
                    // both rows get rebound. For example, with 0 selected and row 2 tapped, row 0
                    // redraws unhighlighted and row 2 redraws highlighted.
                    adapterServices.notifyItemChanged(selectedPos)
                    selectedPos = pos
                    adapterServices.notifyItemChanged(pos)
                    // A null or empty subService list clears the child list by giving it an empty
                    // adapter.
                    if (data.subService.isNullOrEmpty()) {
                        showChildServices(mutableListOf())
                    } else {
                        showChildServices(data.subService)
                    }
                }
            }
        }
        adapterServices.setViewHolderFactory { parent ->
            val inflater = LayoutInflater.from(parent.context)
            ServiceSideMenuBinding.inflate(inflater, parent, false)
        }
        binding.rvService.adapter = adapterServices
        // The first child list comes from the first service. If the list is empty or that service
        // has no sub-services, the title and child list are left unset.
        val subService = list.getOrNull(0)?.subService
        if (subService.isNullOrEmpty()) return
        binding.tvServiceTitle.text = list[0].serviceName
        showChildServices(subService)
    }

    private fun showChildServices(subService: List<ServiceModel>) {
        // A fresh adapter on every call replaces the previous child list entirely.
        val adapterServices = GenericAdapter<ServiceModel>()
        adapterServices.setItems(subService)
        adapterServices.setItemBinder { data, pos, binding ->
            (binding as HomeServicesChildItemBinding).apply {
                imgIcon.loadImage(data.iconUrl)
                tvServiceMore.text = data.serviceName
                root.setOnClickListener {

                }
            }
        }
        adapterServices.setViewHolderFactory { parent ->
            val inflater = LayoutInflater.from(parent.context)
            HomeServicesChildItemBinding.inflate(inflater, parent, false)
        }
        binding.rvServiceItems.adapter = adapterServices
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back navigation is handed to goBack, and the method then returns false.
        goBack()
        return false
    }

}
