/*
 * Shows a list of wallet transactions for one report type and opens a receipt screen when a row is
 * tapped. The report type and title come from the launching intent, and the view model fetches the
 * rows for that type. Rows arrive through a LiveData observer, go into a GenericAdapter, and each
 * cell is inflated by CellInflater and filled by CellBinder. initViewModel must run before
 * observeViewModel, because the observer and the fetch both use the lateinit view model.
 * reportType is set in observeViewModel and later read when a cell is clicked.
 */
package com.app.mfpay.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.GenericAdapter
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.BaseModel
import com.app.mfpay.model.ReportMainWalletTxnModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import app.ui.binding.AepsReportCellBinding
import app.ui.binding.CommonReportActivityBinding
import utils.JsonUtils
import utils.StringUtils.formatAmount
import utils.StringUtils.isEmpty
import utils.openActivity
import utils.show
import app.auth.AepsTxnViewModel

class MainWalletTxnReport : BaseActivity() {

    /**
     * Inflated on first access, which is setContentView in onCreate; the NONE mode skips locking,
     * which is fine only while every access stays on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CommonReportActivityBinding.inflate(layoutInflater) }
    private lateinit var viewModel: AepsTxnViewModel
    /**
     * Set from the intent in observeViewModel before the first fetch; the cell click handler reads
     * it to pick the wallet label.
     */
    private lateinit var reportType : String

    @SuppressLint("NotifyDataSetChanged")
    private fun populateList(reportModels: List<ReportMainWalletTxnModel>) {
        // A new adapter is built on every result, so a refresh replaces the whole list instead of
        // updating items in place.
        val adapter = GenericAdapter<ReportMainWalletTxnModel>()
        adapter.setItems(reportModels)
        adapter.setItemBinder(CellBinder())
        adapter.setViewHolderFactory(CellInflater)
        binding.rvList.adapter = adapter
    }

    /**
     * An inner class so it can reach formatValue, reportType and the activity's openActivity from
     * each cell.
     */
    private inner class CellBinder : Function3<ReportMainWalletTxnModel, Int, ViewBinding, Unit> {

        override fun invoke(reportModel: ReportMainWalletTxnModel, position: Int, binding: ViewBinding) {
            val cellBinding = binding as AepsReportCellBinding


            cellBinding.mobile.text = reportModel.number
            cellBinding.mobileLabel.text = "Number"

            // Falls back to udf6, then option3, when the transaction id is empty
            val txnId = if (isEmpty(reportModel.txnid)) reportModel.udf6 else reportModel.txnid
            // For example, an empty txnid with udf6 "X" gives "X"; if both are empty, option3 is
            // used. The same value is later passed to the receipt.
            val finalTxnId = if (isEmpty(txnId)) reportModel.option3 else txnId

            cellBinding.txnId.text = finalTxnId
            cellBinding.rrn.text = formatValue(reportModel.refno)

            cellBinding.txnType.text = reportModel.product
            cellBinding.status.text = reportModel.status
            cellBinding.dateTime.text = reportModel.createdAt

            cellBinding.balanceLabel.text = "Amount"
            cellBinding.balance.text =
                if (isEmpty(reportModel.amount)) "NA" else formatAmount("" + reportModel.amount)

            // The remark always carries the balance, profit and charge line, and the description
            // is added on a new line after it.
            var msgToShow =
                "Balance ₹" + reportModel.balance + "\nProfit ₹" + reportModel.profit + "  Charge ₹" + reportModel.amount
            // Only descriptions longer than 7 characters are added: "Success" has 7 and is left
            // out, while "Recharge done" is added.
            if (!isEmpty(reportModel.description) && reportModel.description!!.length > 7) {
                msgToShow = "$msgToShow\n" + reportModel.description
            }
            cellBinding.remark.text = msgToShow

            cellBinding.remark.show()

            // Status is lowercased first, so "SUCCESS" and "success" both get green, and "00" is
            // also green. Any other status, including null, falls to red.
            when (reportModel.status?.lowercase()) {
                "success" -> cellBinding.status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                "pending" -> cellBinding.status.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                "00" -> cellBinding.status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                "initiate" -> cellBinding.status.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                else -> cellBinding.status.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
            }

            // Each tap builds label and value rows, serialises them to JSON under "response", and
            // passes them with the other extras to TransactionReceipt.
            cellBinding.root.setOnClickListener(View.OnClickListener { view: View? ->
                val baseModels: MutableList<BaseModel?> = ArrayList()
                baseModels.add(BaseModel("Number",""+reportModel.number))
                baseModels.add(BaseModel("Provider Id",formatValue(reportModel.providerId)))
                baseModels.add(BaseModel("Product",formatValue(reportModel.product)))
                baseModels.add(BaseModel("Type",""+reportModel.transType))
                baseModels.add(BaseModel("Amount", formatAmount("" + reportModel.amount)))
                baseModels.add(BaseModel("Date Time", "" + reportModel.createdAt))

                // Joins option2, option3 and udf6 with newlines, adding a break only once some
                // text exists. For example, an empty option2 with option3 "A" and udf6 "B" gives
                // "A\nB".
                var t = ""
                if (!isEmpty(reportModel.option2)) t += reportModel.option2
                if (!isEmpty(t)) t += "\n"
                if (!isEmpty(reportModel.option3)) t += reportModel.option3
                if (!isEmpty(t)) t += "\n"
                if (!isEmpty(reportModel.udf6)) t += reportModel.udf6
                baseModels.add(BaseModel("Details", "" + t))

                val bundle = Bundle()
                bundle.putString("status", reportModel.status)
                var mainWallet = "Main Wallet"
                // Only this exact type string switches the receipt label to the commission wallet;
                // any other type keeps "Main Wallet".
                if(reportType == "commissionWalletStatement")
                    mainWallet = "Commission Wallet"

                bundle.putString("txnTypeLabel", mainWallet)
                bundle.putString("txnType", "wallet")
                bundle.putString("logo", "BANK")
                bundle.putString("txnId", finalTxnId)
                bundle.putString("isSound","NO")
                bundle.putString("amount", reportModel.amount)
                bundle.putString("message", reportModel.description)
                bundle.putString("response", JsonUtils.toJson(baseModels))
                this@MainWalletTxnReport.openActivity(TransactionReceipt::class.java, bundle)
            })

        }


    }

    private object CellInflater : Function1<ViewGroup, AepsReportCellBinding> {
        /**
         * RecyclerView attaches the cell itself, so attachToParent is false; the parent is passed
         * only for layout parameters.
         */
        override fun invoke(parent: ViewGroup): AepsReportCellBinding {
            val inflater = LayoutInflater.from(parent.context)
            return AepsReportCellBinding.inflate(inflater, parent, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViewModel() {
        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProvider(this)[AepsTxnViewModel::class.java]
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener { goBack() }
    }

    override fun observeViewModel() {
        observeLoading(viewModel)
        viewModel.mainWalletTxns.observe(this) { reportModels ->
            binding.swipeRefresh.isRefreshing = false
            if (reportModels.isNullOrEmpty()) {
                binding.tvNoData.show()
            } else {
                populateList(reportModels as MutableList<ReportMainWalletTxnModel>)
            }
        }


        // Concatenating with "" turns a missing extra into the text "null", so reportType is never
        // a null reference.
        reportType = ""+intent.getStringExtra("type")
        val label = ""+intent.getStringExtra("label")


        // Pull-to-refresh refetches the same report type, and the result comes back through the
        // observer registered above.
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchReports(reportType) }

        binding.tvTitle.text = label
        // The initial fetch runs after the observer and reportType are set up.
        viewModel.fetchReports(reportType)
    }

    private fun formatValue(value: String?): String {
        // Empty values show as "NA", so cells and receipt rows never show a blank field.
        return if (isEmpty(value)) "NA" else "" + value
    }
}
