/*
 * Shows a list of recharge transactions loaded through AepsTxnViewModel and opens a receipt screen
 * for a tapped row. observeViewModel subscribes to rechargeReports first, then requests reports
 * for the intent's "type" extra, once at start and again on each swipe-to-refresh. Each non-empty
 * list that arrives builds a fresh adapter in setupList. viewModel is lateinit and is read in
 * observeViewModel, so initViewModel has to run before it. Tapping a row packs the transaction
 * into a Bundle, with its detail rows serialized to JSON under "response".
 */
package com.app.mfpay.ui.report

import app.ui.GenericAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.BaseModel
import com.app.mfpay.model.RechargeReportModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import app.ui.binding.AepsReportCellBinding
import app.ui.binding.CommonReportActivityBinding
import utils.JsonUtils
import utils.ProductNameFormatter
import utils.StringUtils
import utils.hide
import utils.navigateTo
import utils.show
import app.auth.AepsTxnViewModel

class RechargeTxnReport : BaseActivity() {
    /**
     * The binding is created on first access with no synchronization, so it must only be touched
     * from one thread, the UI thread that runs onCreate.
     */
    private val binding: CommonReportActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommonReportActivityBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: AepsTxnViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupList(list: List<RechargeReportModel>) {
        // Every call builds a new adapter and replaces the one on rvList rather than updating it
        // in place.
        val adapterReport = GenericAdapter<RechargeReportModel>()
        adapterReport.setItems(list)
        adapterReport.setItemBinder { data, pos, binding ->
            (binding as AepsReportCellBinding).apply {
                mobile.text = data.number
                txnId.text = data.txnid
                rrn.text = data.refno
                // A null product leaves the text null, which shows as empty; otherwise the value
                // goes through ProductNameFormatter.
                txnType.text = data.product?.let { ProductNameFormatter.format(it) }
                status.text = data.status
                dateTime.text = data.createdAt
                balanceLabel.text = "Amount"
                // The amount shows "NA" when StringUtils.isEmpty reports it empty; otherwise it is
                // turned into a String before formatAmount.
                balance.text = if (StringUtils.isEmpty(data.amount)) "NA"
                else StringUtils.formatAmount("" + data.amount)

                // The remark ends up visible only when the status falls into the else branch and
                // the description is non-empty. For example, "FAILED" with "Timeout" shows it,
                // while "success" with the same description keeps it hidden.
                if (!StringUtils.isEmpty(data.description)) {
                    remark.text = data.description
                }
                remark.hide()
                // The status is lowercased before matching, so "SUCCESS" and "success" both get
                // green. "00" also maps to green, and a null or unlisted status takes the red
                // branch.
                when (data.status?.lowercase()) {
                    "success" -> status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                    "pending" -> status.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                    "00" -> status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                    "initiate" -> status.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                    else -> {
                        remark.show()
                        status.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                    }
                }
                // This runs after the when, so a show() from the else branch is undone for rows
                // without a description.
                if (StringUtils.isEmpty(data.description)) {
                    remark.hide()
                }
                root.setOnClickListener {
                    // The provider and product rows fall back to "NA" through formatOrNA, while
                    // mobile and date are interpolated as they are.
                    val listDetail = mutableListOf<BaseModel>()
                    listDetail.add(BaseModel("Mobile No", "${data.number}"))
                    listDetail.add(BaseModel("Provider Id", data.providerId.formatOrNA()))
                    listDetail.add(BaseModel("Provider Name", data.providername.formatOrNA()))
                    listDetail.add(BaseModel("Product", data.product.formatOrNA()))
                    listDetail.add(BaseModel("Date Time", "${data.createdAt}"))
                    val bundle = Bundle()
                    bundle.putString("status", data.status)
                    bundle.putString("txnTypeLabel", "Recharge")
                    bundle.putString("txnType", "recharge")
                    bundle.putString("logo", "BANK")
                    bundle.putString("txnId", "${data.txnid}")
                    bundle.putString("isSound", "NO")
                    bundle.putString("amount", data.amount)
                    bundle.putString("message", data.description)
                    // TransactionReceipt gets the detail rows as one JSON string and everything
                    // else as separate string extras.
                    bundle.putString("response", JsonUtils.toJson(listDetail))
                    navigateTo(TransactionReceipt::class.java, bundle)
                }
            }
        }
        adapterReport.setViewHolderFactory { parent ->
            val inflater = LayoutInflater.from(parent.context)
            AepsReportCellBinding.inflate(inflater, parent, false)
        }
        binding.rvList.adapter = adapterReport
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AepsTxnViewModel::class.java]
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener {
            onBackClicked(it)
        }
    }

    override fun observeViewModel() {
        observeLoading(viewModel)
        viewModel.rechargeReports.observe(this) { list ->
            binding.swipeRefresh.isRefreshing = false
            // A null or empty result shows tvNoData and returns before setupList, so any adapter
            // set earlier stays on the list.
            if (list.isNullOrEmpty()) {
                binding.tvNoData.show()
                return@observe
            }
            setupList(list as MutableList<RechargeReportModel>)
        }
        // Both extras are read once here, and the same type is reused for every refresh.
        val type = "${intent.getStringExtra("type")}"
        val label = "${intent.getStringExtra("label")}"
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchReports(type)
        }
        binding.tvTitle.text = label
        // This is the initial load; later loads come only from the refresh listener.
        viewModel.fetchReports(type)
    }

    /**
     * Values that StringUtils.isEmpty reports as empty become "NA", and anything else is returned
     * as its string form.
     */
    private fun String?.formatOrNA(): String {
        return if (StringUtils.isEmpty(this)) "NA" else "$this"
    }

    private fun onBackClicked(it: View?) {
        navigateBack()
    }

}
