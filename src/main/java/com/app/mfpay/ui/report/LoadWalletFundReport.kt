/*
 * Screen that lists fund requests for a wallet, with pull-to-refresh, and opens a receipt when a
 * row is tapped. viewModel is lateinit, so initViewModel must run before observeData, which starts
 * observing loading and fundRequestReports and then triggers the first fetch. Each emitted list
 * goes to setupList, which builds a fresh GenericAdapter. The row binder fills an
 * AepsReportCellBinding created by ReportCellInflater, and its click handler packs the row into a
 * Bundle for TransactionReceipt.
 */
package com.app.mfpay.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.AepsTxnViewModel
import app.ui.GenericAdapter
import app.ui.binding.AepsReportCellBinding
import app.ui.binding.CommonReportActivityBinding
import utils.JsonUtils
import utils.StringUtils
import utils.hide
import utils.navigateTo
import utils.show
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.BaseModel
import com.app.mfpay.model.FundRequestReportModel
import com.app.mfpay.ui.reciept.TransactionReceipt

class LoadWalletFundReport : BaseActivity() {
    /**
     * Inflated on first access, which setContentView in onCreate triggers. The NONE mode means no
     * locking, so it must only be touched from the main thread.
     */
    private val binding: CommonReportActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommonReportActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Reading this before initViewModel assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AepsTxnViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun observeData() {
        observeLoading(viewModel)

        viewModel.fundRequestReports.observe(this) {
            // A null or empty result stops the refresh spinner and shows the no-data view, but
            // leaves whatever adapter is already set.
            if (it.isNullOrEmpty()) {
                binding.swipeRefresh.isRefreshing = false
                binding.tvNoData.show()
            } else {
                binding.swipeRefresh.isRefreshing = false
                // The observed list is cast to MutableList before it is passed on.
                setupList(it as MutableList<FundRequestReportModel>)
            }

        }

        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null value.
        val type = "" + intent.getStringExtra("type")
        val label = "" + intent.getStringExtra("label")

        // A pull re-fetches the same type. The observer above clears the spinner when the result
        // arrives.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchReports(type)
        }

        binding.tvTitle.text = label
        viewModel.fetchReports(type)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupList(reports: List<FundRequestReportModel>) {

        // Each emission builds a new adapter, which replaces the previous one on the RecyclerView.
        val adapter = GenericAdapter<FundRequestReportModel>().apply {
            setItems(reports)
            setItemBinder { item, position, viewBinding ->
                val bindingRow = viewBinding as AepsReportCellBinding
                bindingRow.mobile.text = item.fundbank?.name
                bindingRow.mobileLabel.text = "Bank"

                bindingRow.txnId.text = item.id
                bindingRow.rrn.text = orNa(item.refNo)
                bindingRow.txnType.text = item.paymode
                bindingRow.status.text = item.status
                bindingRow.dateTime.text = item.createdAt

                bindingRow.balanceLabel.text = "Amount"
                // An empty amount shows "NA". Otherwise the amount is formatted, for example a raw
                // "500" passes through StringUtils.formatAmount.
                bindingRow.balance.text =
                    if (StringUtils.isEmpty(item.amount)) "NA" else StringUtils.formatAmount("" + item.amount)

                bindingRow.remark.hide()


                // The status is lowercased so the literal comparisons below ignore case. A null
                // status matches neither literal, so it ends up red unless isSuccess accepts null.
                val status = item.status?.lowercase()

                when {
                    StringUtils.isSuccess(status) -> {
                        bindingRow.status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                    }

                    status == "pending" -> {
                        bindingRow.status.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                    }

                    // Both spellings "initiated" and "initiate" get the gray badge.
                    status == "initiated" || status == "initiate" -> {
                        bindingRow.status.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                    }

                    else -> {
                        bindingRow.status.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                    }
                }


                bindingRow.root.setOnClickListener {
                    // Label/value rows for the receipt, serialized to JSON under "response".
                    val list = arrayListOf<BaseModel>()

                    list.add(
                        BaseModel("Mode", orNa(item.paymode))
                    )

                    list.add(
                        BaseModel("Product", "Fund Request")
                    )

                    // Null bank fields appear as the text "null", so a missing bank renders as
                    // "null\nnull\nnull".
                    list.add(
                        BaseModel(
                            "Bank",
                            "" + "${item.fundbank?.name}\n${item.fundbank?.account}\n${item.fundbank?.branch}"
                        )
                    )

                    list.add(
                        BaseModel("Date Time", "" + item.createdAt)
                    )

                    navigateTo(TransactionReceipt::class.java, Bundle().apply {
                        putString("status", item.status)

                        putString("txnTypeLabel", "Fund Request")
                        putString("txnType", "fundrequest")

                        putString("logo", "BANK")

                        // The receipt's transaction id is the reference number, not item.id, and
                        // becomes "null" when refNo is absent.
                        putString("txnId", "" + item.refNo)
                        putString("isSound", "NO")
                        putString("amount", item.amount)

                        putString("message", item.remark)
                        putString("response", JsonUtils.toJson(list))
                    })

                }


            }

            setViewHolderFactory(ReportCellInflater)
        }

        binding.rvList.adapter = adapter
    }

    /**
     * Any value StringUtils.isEmpty rejects, including null, becomes "NA".
     */
    private fun orNa(value: String?): String {
        return if (StringUtils.isEmpty(value)) "NA" else "${value}"
    }


    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AepsTxnViewModel::class.java]
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener {
            goBack()
        }
    }

    /**
     * Singleton inflater used as the adapter's view holder factory. It passes attachToRoot false
     * so that the RecyclerView attaches the row itself.
     */
    private object ReportCellInflater : (ViewGroup) -> AepsReportCellBinding {
        override fun invoke(parent: ViewGroup): AepsReportCellBinding {
            val inflater = LayoutInflater.from(parent.context)
            return AepsReportCellBinding.inflate(inflater, parent, false)
        }
    }

}
