/*
 * Lists MATM transactions and opens a receipt for a tapped row. initViewModel must run before
 * setupContent, because setupContent reads the lateinit viewModel. setupContent subscribes to
 * getMatmTxns, then calls fetchReports with the intent's "type"; pull-to-refresh repeats that
 * call. Each emitted list gets a new GenericAdapter whose binder formats the amount column,
 * colours the status badge and sends taps to TransactionReceipt with the row packed into a Bundle.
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
import com.app.mfpay.model.ReportMatmTxnModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import app.ui.binding.AepsReportCellBinding
import app.ui.binding.CommonReportActivityBinding
import utils.JsonUtils
import utils.StringUtils
import utils.hide
import utils.openActivity
import utils.show
import app.auth.AepsTxnViewModel

class MatmTxnReport : BaseActivity() {

    /**
     * NONE skips locking, since the binding is first used on the main thread in onCreate and every
     * later access shares that one inflation.
     */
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
        // Every emission stops the refresh spinner. A null or empty list only reveals the no-data
        // text and leaves the current adapter in place.
        viewModel.getMatmTxns().observe(this) { list: List<ReportMatmTxnModel>? ->
            binding.swipeRefresh.isRefreshing = false
            if (list.isNullOrEmpty()) {
                show(binding.tvNoData)
            } else {
                renderList(list as MutableList<ReportMatmTxnModel>)
            }
        }
        // Concatenating with "" turns a missing extra into the text "null", so type and label are
        // never Kotlin null.
        val type = "" + intent.getStringExtra("type")
        val label = "" + intent.getStringExtra("label")
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchReports(type) }
        binding.tvTitle.setText(label)
        viewModel.fetchReports(type)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun renderList(list: MutableList<ReportMatmTxnModel>) {
        // A new adapter is built for each emission and replaces the RecyclerView's previous one at
        // the end of this method.
        val adapter = GenericAdapter<ReportMatmTxnModel>()
        adapter.setItems(list)

        // Label/value rows reach the receipt as one JSON string under "response". Status, type
        // label, id and amount travel as separate Bundle strings.
        fun onRowClicked(list: ReportMatmTxnModel, view: View) {
            val listItem: ArrayList<BaseModel> = ArrayList<BaseModel>()
            listItem.add(BaseModel("RRN", if (StringUtils.isEmpty(list.payid)) "NA" else "" + list.payid))
            listItem.add(BaseModel("Mobile No", "" + list.mobile))
            listItem.add(BaseModel("Bank", formatValue(list.bank)))
            listItem.add(BaseModel("Card No", formatValue(list.authcode)))
            listItem.add(BaseModel("Date Time", "" + list.createdAt))

            val data: Bundle = Bundle()
            data.putString("status", list.status)
            data.putString("txnTypeLabel", StringUtils.txnTypeLabel(list.matmtype))
            data.putString("txnType", "matm")
            data.putString("logo", "MATM")
            data.putString("txnId", "" + list.mytxnid)
            data.putString("isSound", "NO")

            // Balance-enquiry types "BAL" and "BE" send an empty amount and add no Balance row.
            // Any other type sends its amount and appends Balance after Date Time.
            if ((list.matmtype == "BAL") || (list.matmtype == "BE")) data.putString("amount", "")
            else {
                data.putString("amount", list.amount)
                listItem.add(BaseModel("Balance", "" + list.balance))
            }
            data.putString("message", list.remark)
            data.putString("response", JsonUtils.toJson(listItem))
            openActivity(TransactionReceipt::class.java, data)
        }

        // Bind data to item cell
        adapter.setItemBinder { list, position, viewBinding ->
            viewBinding as AepsReportCellBinding
            viewBinding.mobile.text = list.mobile
            viewBinding.txnId.text = list.mytxnid
            viewBinding.rrn.text = list.payid
            viewBinding.txnType.text = StringUtils.txnTypeLabel(list.matmtype)
            // For "BE" and "MS" the column shows the balance under "Balance"; other types show the
            // amount under "Amount". `or` evaluates both sides but gives the same result here. An
            // empty value shows "NA".
            viewBinding.balance.text = if ((list.matmtype == "BE") or (list.matmtype == "MS")) {
                viewBinding.balanceLabel.text = "Balance"
                if (!StringUtils.isEmpty(list.balance)) StringUtils.formatAmount("" + list.balance)
                else "NA"
            } else {
                viewBinding.balanceLabel.text = "Amount"
                if (!StringUtils.isEmpty(list.amount)) StringUtils.formatAmount("" + list.amount) else "NA"
            }
            viewBinding.status.text = list.status
            viewBinding.dateTime.text = list.createdAt
            // The remark is filled only when non-empty, then hidden. Only the failed branch below
            // shows it again.
            if (!StringUtils.isEmpty(list.remark)) viewBinding.remark.text = list.remark

            hide(viewBinding.remark)
            // Lowercasing lets "SUCCESS" and "success" both map to green, and "00" is green too. A
            // null or unlisted status such as "failed" takes the red branch with the remark
            // visible.
            val status = list.status?.lowercase()
            val backgroundRes = when (status) {
                "initiate" -> R.drawable.bg_gray_radius_semi_border_r_3
                "pending" -> R.drawable.bg_orange_radius_semi_border
                "success", "00" -> R.drawable.bg_green_radius_semi_border
                else -> null // Default case → failed
            }
            if (backgroundRes != null) {
                viewBinding.status.setBackgroundResource(backgroundRes)
            } else {
                // Failed transaction
                show(viewBinding.remark) // show for further info
                viewBinding.status.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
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
     * It is used for the Bank and Card No receipt rows.
     */
    private fun formatValue(value: String?): String {
        return if (StringUtils.isEmpty(value)) "NA" else "" + value
    }

}
