/*
 * Lists payout transactions and opens a receipt for a tapped row. setupContent depends on
 * initViewModel having set the lateinit viewModel. It observes getPayoutTxns, fetches for the
 * intent's "type", and fetches again on pull-to-refresh. Each non-empty list gets a new
 * GenericAdapter. Its binder reuses the AEPS report cell, relabels the mobile field, shows the
 * charge section and colours the status badge. Taps send the row's fields in a Bundle to
 * TransactionReceipt.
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
import com.app.mfpay.model.ReportPayoutTxnModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import app.ui.binding.AepsReportCellBinding
import app.ui.binding.CommonReportActivityBinding
import utils.JsonUtils
import utils.ProductNameFormatter
import utils.StringUtils
import utils.hide
import utils.openActivity
import utils.show
import app.auth.AepsTxnViewModel

class PayoutTxnReport : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CommonReportActivityBinding.inflate(layoutInflater)
    }
    private lateinit var viewModel: AepsTxnViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AepsTxnViewModel::class.java]
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener { goBack() }
    }

    override fun setupContent() {
        observeViewModel(viewModel)
        // Every emission ends the refresh spinner. An empty or null list only reveals the no-data
        // text, and the previous adapter stays attached.
        viewModel.getPayoutTxns().observe(this) { list: List<ReportPayoutTxnModel>? ->
            binding.swipeRefresh.isRefreshing = false
            if (list.isNullOrEmpty()) {
                show(binding.tvNoData)
            } else {
                renderList(list as MutableList<ReportPayoutTxnModel>)
            }
        }
        // If the extra is absent, the "" prefix makes the value the text "null" rather than Kotlin
        // null.
        val type = "" + intent.getStringExtra("type")
        val label = "" + intent.getStringExtra("label")
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchReports(type) }
        binding.tvTitle.setText(label)
        viewModel.fetchReports(type)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun renderList(list: MutableList<ReportPayoutTxnModel>) {
        val adapter = GenericAdapter<ReportPayoutTxnModel>()
        adapter.setItems(list)

        // Template fields such as Number, Bank and Date Time print "null" when the value is null.
        // formatValue fields print "NA" when empty. Balance is passed through formatAmount.
        fun onRowClicked(list: ReportPayoutTxnModel, view: View) {
            val listItem = ArrayList<BaseModel>()
            listItem.add(BaseModel("Number", "${list.number}"))
            listItem.add(BaseModel("Provider Id", formatValue(list.providerId)))
            listItem.add(BaseModel("Account Holder", formatValue(list.option2)))
            listItem.add(BaseModel("Product", formatValue(list.product)))
            listItem.add(BaseModel("Bank", "${list.option4}"))
            listItem.add(BaseModel("Balance", StringUtils.formatAmount("${list.balance}")))
            listItem.add(BaseModel("Date Time", "${list.createdAt}"))

            val data = Bundle()
            data.putString("status", list.status)
            // The type label, logo and "isSound" flag are fixed for every payout row. Status, id,
            // amount and message come from the row.
            data.putString("txnTypeLabel", "Payout")
            data.putString("txnType", "payout")
            data.putString("logo", "BANK")
            data.putString("txnId", "${list.txnid}")
            data.putString("isSound", "NO")

            data.putString("amount", list.amount)
            data.putString("message", list.remark)
            data.putString("response", JsonUtils.toJson(listItem))
            openActivity(TransactionReceipt::class.java, data)
        }

        // Bind data to item cell
        adapter.setItemBinder { list, position, viewBinding ->
            viewBinding as AepsReportCellBinding
            viewBinding.mobile.text = list.number
            // The cell layout is shared, so its mobile label is overwritten here to match the
            // number field.
            viewBinding.mobileLabel.text = "Number"
            viewBinding.txnId.text = list.apitxnid
            viewBinding.rrn.text = formatValue(list.refno)
            // When product is null, let is skipped and the type text is set to null, leaving it
            // blank.
            viewBinding.txnType.text = list.product?.let { ProductNameFormatter.format(it) }
            viewBinding.status.text = list.status
            viewBinding.dateTime.text = list.createdAt

            viewBinding.balanceLabel.text = "Amount"
            // Charge and amount both go through formatAmount, but only the amount falls back to
            // "NA" when empty.
            viewBinding.charge.text= StringUtils.formatAmount("${list.charge}")

            viewBinding.balance.text = if (StringUtils.isEmpty(list.amount)) "NA" else StringUtils.formatAmount("${list.amount}")
            show(viewBinding.chargeSection)

            // The row's remark view shows description, while the receipt's "message" carries
            // remark.
            if (!StringUtils.isEmpty(list.description)) viewBinding.remark.text = list.description

            hide(viewBinding.remark)
            val status = list.status?.lowercase()
            // Success is decided first by StringUtils.isSuccessStatus on the lowercased status.
            // Otherwise "initiated" or "initiate" is gray and "pending" is orange. Any other
            // status, including null, turns red and reveals the description.
            if (StringUtils.isSuccessStatus(status)){
                viewBinding.status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
            }else{
                val backgroundRes = when (status) {
                    "initiated", "initiate" -> R.drawable.bg_gray_radius_semi_border_r_3
                    "pending" -> R.drawable.bg_orange_radius_semi_border
                    else -> null // Default case → failed
                }
                if (backgroundRes != null) {
                    viewBinding.status.setBackgroundResource(backgroundRes)
                } else {
                    // Failed transaction
                    show(viewBinding.remark) // show for further info
                    viewBinding.status.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                }
            }



            viewBinding.root.setOnClickListener { view -> onRowClicked(list, view) }
        }

        // Inflate custom cell layout
        adapter.setViewHolderFactory { parent ->
            val inflater = LayoutInflater.from(parent.context)
            AepsReportCellBinding.inflate(inflater, parent, false)
        }

        // Set adapter on RecyclerView
        binding.rvList.adapter = adapter
    }

    /**
     * Returns "NA" when StringUtils.isEmpty reports the value empty, otherwise the value as text.
     * It is used for Provider Id, Account Holder, Product and the row's reference number.
     */
    private fun formatValue(value: String?): String {
        return if (StringUtils.isEmpty(value)) "NA" else "" + value
    }

}
