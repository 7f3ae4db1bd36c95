/*
 * Shows the AEPS wallet transactions for the type passed in the intent, and opens a receipt when a
 * row is tapped. The BaseActivity hooks share one rule: initViewModel must assign viewModel before
 * observeViewModel uses it. observeViewModel then observes aepsWalletTxns, sets the title and
 * calls fetchReports, and pull to refresh calls it again. Each non-empty list goes to submitList,
 * which installs a new GenericAdapter. Its binder fills each row and, on tap, turns label/value
 * BaseModel pairs into JSON and passes them with other extras to TransactionReceipt.
 */
package com.app.mfpay.ui.report

import app.ui.GenericAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.AEPSWalletTxnModel
import com.app.mfpay.model.BaseModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import app.ui.binding.AepsReportCellBinding
import app.ui.binding.CommonReportActivityBinding
import utils.StringUtils
import utils.json
import utils.navigateTo
import utils.show
import app.auth.AepsTxnViewModel
import java.util.Locale

class AepsWalletTxnReport : BaseActivity() {

    /**
     * Inflated on first access in onCreate and reused afterwards; NONE skips locking because only
     * UI-thread callbacks and listeners read it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CommonReportActivityBinding.inflate(layoutInflater)
    }

    /**
     * Reading this before initViewModel runs throws UninitializedPropertyAccessException, so
     * observeViewModel relies on initViewModel having run first.
     */
    private lateinit var viewModel: AepsTxnViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[AepsTxnViewModel::class.java]
    }

    override fun setupListeners() = with(binding) {
        imgBack.setOnClickListener { goBack() }
    }

    override fun observeViewModel() {
        bind(viewModel)

        // An empty or null list shows tvNoData and returns early; the previous adapter stays in
        // place.
        viewModel.aepsWalletTxns.observe(this) { list ->
            binding.swipeRefresh.isRefreshing = false
            // isRefreshing is cleared before this check, so a refresh that returns nothing still
            // stops the spinner.
            if (list.isNullOrEmpty()) {
                binding.tvNoData.show()
                return@observe
            }

            // Each new list replaces the RecyclerView adapter as a whole rather than updating the
            // current one.
            submitList(list as MutableList<AEPSWalletTxnModel>)
        }

        // String templates turn a missing extra into the text "null", so both values are non-null
        // and that text is what fetchReports and the title receive.
        val typeValue       = "${intent.getStringExtra("type")}"
        val defaultTitle    = "${intent.getStringExtra("label")}"

        // A pull to refresh reloads the same type; the observer above stops the spinner when the
        // list arrives.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchReports(typeValue)
        }

        binding.tvTitle.text = defaultTitle

        viewModel.fetchReports(typeValue)
    }



    /**
     * Builds a fresh adapter over list; the binder runs for each row, and the view holder factory
     * inflates AepsReportCellBinding against the parent without attaching it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun submitList(list: List<AEPSWalletTxnModel>) {
        binding.rvList.adapter = GenericAdapter<AEPSWalletTxnModel>().apply {

            setItems(list)

            setItemBinder { item, pos, viewBinding ->
                val bindingRow = viewBinding as AepsReportCellBinding

                bindingRow.mobile.text = item.mobile
                bindingRow.txnId.text = item.txnid

                // When aepstype is set, the label comes from StringUtils.typeLabel; otherwise the
                // free-text remark is shown.
                val txnType = if (!StringUtils.isEmpty(item.aepstype))
                    StringUtils.typeLabel(item.aepstype) else item.remark
                bindingRow.txnType.text = txnType

                // The reference falls back in order payid, refno, option3; with payid empty and
                // refno "123" it shows "123". The receipt reuses this value as Pay Id.
                val rrnNo = if (!StringUtils.isEmpty(item.payid)) item.payid
                else if (!StringUtils.isEmpty(item.refno)) item.refno
                else item.option3
                bindingRow.rrn.text = rrnNo

                // With charge 2.5 and profit 1.2 this reads "Charge - ₹2.5, Profit - ₹1.2"; a null
                // field prints as "null".
                val txnRemark = "Charge - ₹${item.charge}, Profit - ₹${item.profit}"
                bindingRow.remark.show()
                // The description goes on a second line unless it is empty or exactly 10
                // characters long; in those cases only the charge and profit text appears.
                bindingRow.remark.text =
                    if (!StringUtils.isEmpty(item.description) && item.description?.length != 10)
                        "${txnRemark}\n${item.description}" else txnRemark

                // BE and MS rows show the formatted balance under a Balance label, and all other
                // types show the formatted amount; an empty value shows NA.
                if (item.aepstype == "BE" || item.aepstype == "MS") {
                    bindingRow.balanceLabel.text = "Balance"
                    bindingRow.balance.text =
                        if (!StringUtils.isEmpty(item.balance)) StringUtils.formatAmount("${item.balance}")
                        else "NA"
                } else {
                    bindingRow.balanceLabel.text = "Amount"
                    bindingRow.balance.text =
                        if (!StringUtils.isEmpty(item.amount)) StringUtils.formatAmount("${item.amount}")
                        else "NA"
                }

                bindingRow.status.text = item.status
                // createdAt is shown, and updatedAt only when createdAt is empty.
                val date =
                    if (StringUtils.isEmpty(item.createdAt)) item.updatedAt else item.createdAt
                bindingRow.dateTime.text = date

                // Status colour: green for success, orange for pending, gray for initiate, red otherwise
                when (item.status?.lowercase(Locale.ROOT)) {
                    "pending" -> bindingRow.status.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                    "initiate" -> bindingRow.status.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                    "success", "00" -> bindingRow.status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                    else -> {
                        bindingRow.status.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                    }
                }

                bindingRow.root.setOnClickListener {
                    // Receipt rows are kept in display order. The Balance row may be added inside
                    // the Bundle block below, so r.json is read only after that point.
                    val r = mutableListOf<BaseModel>()
                    r.add(BaseModel("Pay Id", "$rrnNo"))
                    r.add(
                        BaseModel(
                            "Aadhaar",
                            if (StringUtils.isEmpty(item.aadhar)) "NA" else "${item.aadhar}"
                        )
                    )
                    r.add(BaseModel("Mobile No", "${item.mobile}"))
                    r.add(BaseModel("Date Time", "$date"))

                    val b = Bundle().apply {
                        putString("status", item.status)
                        putString("txnTypeLabel", txnType)
                        putString("txnType", "aepsWallet")
                        putString("logo", "BANK")
                        putString("txnId", "${item.txnid}")
                        putString("isSound", "NO")
                        // For types other than BAL and BE a Balance row is added, and the amount
                        // is passed only when it is above zero.
                        if (item.aepstype != "BAL" && item.aepstype != "BE") {
                            r.add(BaseModel("Balance", "₹${item.balance}"))
                            // A null or non-numeric amount counts as 0.0, so "0" and "abc" both
                            // pass an empty amount, while "150" passes "150".
                            if ((item.amount?.toDoubleOrNull() ?: 0.0) > 0) {
                                putString("amount", item.amount)
                            } else {
                                putString("amount", "")
                            }
                        } else putString("amount", item.balance)
                        putString("message", item.description)
                        putString("response", r.json)
                    }
                    navigateTo(TransactionReceipt::class.java, b)
                }
            }

            setViewHolderFactory {
                AepsReportCellBinding.inflate(LayoutInflater.from(it.context), it, false)
            }

        }
    }
}
