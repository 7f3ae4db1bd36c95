/*
 * Lists AEPS transactions from a view model and opens a receipt screen when a row is tapped.
 * observeViewModel sets up the LiveData observer, reads "type" and "label" from the intent, and
 * calls fetchReports once at start and again on each swipe-to-refresh. Every emitted list goes to
 * showTransactions, which builds a new adapter and binds each row from the transaction fields. A
 * tapped row packs its details into a Bundle, including a JSON list of label-value pairs, for
 * TransactionReceipt.
 */
package com.app.mfpay.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.auth.AepsTxnViewModel
import utils.JsonUtils
import utils.openActivity
import utils.StringUtils
import utils.ViewUtils
import app.ui.GenericAdapter
import app.ui.binding.AepsReportCellBinding
import app.ui.binding.CommonReportActivityBinding
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.AEPSTxnModel
import com.app.mfpay.model.BaseModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import java.util.ArrayList

class AepsTxnReport : BaseActivity() {

    private lateinit var viewModel: AepsTxnViewModel
    /**
     * The binding is inflated once, on first access. LazyThreadSafetyMode.NONE adds no locking, so
     * it is reached from the main thread only, by setContentView and the listeners.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        CommonReportActivityBinding.inflate(layoutInflater)
    }
    private val binding: CommonReportActivityBinding by bindingLazy

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AepsTxnViewModel::class.java)
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener { goBack() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTransactions(list: List<AEPSTxnModel>) {

        // A fresh adapter is built for each emission and replaces the previous one, so a refresh
        // rebuilds the whole list.
        val adapter = GenericAdapter<AEPSTxnModel>()
        adapter.setItems(list)

        adapter.setItemBinder { item, pos, binding ->
            binding as AepsReportCellBinding

            binding.mobile.text = item.mobileNo
            binding.txnId.text = item.txnId
            binding.rrn.text = item.rrn
            binding.txnType.text = StringUtils.getTxnTypeLabel(item.txnType)
            // Falls back to createdAt when txnDateTime is empty. The same value is reused as the
            // receipt's "Date Time" entry.
            var date = if (!StringUtils.isEmpty(item.txnDateTime)) item.txnDateTime else item.createdAt

            // Tries txnAmount, then txnValue, then "NA". For example, an empty txnAmount with a
            // txnValue of "500" gives "500".
            val amount = if (!StringUtils.isEmpty(item.txnAmount)) item.txnAmount else if (!StringUtils.isEmpty(item.txnValue)) item.txnValue else "NA"
            // Balance enquiry and mini statement rows show the account balance instead of the amount
            if (item.txnType == "BE" || item.txnType == "MS") {
                binding.balanceLabel.text = "Balance"
                // An empty balance shows "NA"; otherwise it goes through StringUtils.formatAmount.
                binding.balance.text = if (!StringUtils.isEmpty(item?.accountBalance)) StringUtils.formatAmount("" + item?.accountBalance) else "NA"
            } else {
                binding.balanceLabel.text = "Amount"
                binding.balance.text = amount
            }

            binding.status.text = item.status
            binding.dateTime.text = date
            binding.remark.text = if (!StringUtils.isEmpty(item.message)) item.message else ""
            // Every bind first resets the remark to hidden and the data section to shown, since
            // recycled rows keep the previous item's visibility. Only the failure branch below
            // changes them.
            ViewUtils.hide(binding.remark)
            ViewUtils.show(binding.dataSection)

            // Matching ignores case. A null status falls to the red failure branch.
            when (item.status?.lowercase()) {
                "pending" -> binding.status.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)

                "initiate" -> binding.status.setBackgroundResource(
                    R.drawable.bg_gray_radius_semi_border_r_3
                )

                "success", "00" -> binding.status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)

                else -> {
                    binding.status.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                    // A failed row whose message is "Back Pressed" has its whole data section
                    // hidden. Any other failure reveals the remark text.
                    if (item.message != "Back Pressed" && item.status != "initiate") {
                        ViewUtils.show(binding.remark)
                    } else {
                        ViewUtils.hide(binding.dataSection)
                    }
                }
            }

            binding.root.setOnClickListener { v: View ->
                val keyValueList = ArrayList<BaseModel>()
                keyValueList.add(
                    BaseModel(
                        "RRN",
                        if (StringUtils.isEmpty(item?.rrn)) "NA" else "" + item?.rrn
                    )
                )
                keyValueList.add(BaseModel("Mobile No", "" + item?.mobileNo))
                keyValueList.add(BaseModel("Ref Id", if (StringUtils.isEmpty(item?.operatorRefId)) "NA" else "" + item?.operatorRefId))
                keyValueList.add(BaseModel("Date Time", "" + date))

                val bundle = Bundle()
                bundle.putString("status", item?.status)
                bundle.putString("txnTypeLabel", StringUtils.getTxnTypeLabel(item?.txnType))
                bundle.putString("txnType", "aeps")
                bundle.putString("logo", "BANK")
                bundle.putString("txnId", "" + item?.txnId)
                bundle.putString("isSound", "NO")

                // The check here is "BAL" or "BE", while the list check is "BE" or "MS". For "BAL"
                // or "BE", the receipt amount is accountBalance and no Balance entry is added. For
                // all other types, including "MS", the receipt gets the computed amount plus a
                // Balance entry.
                if (item.txnType == "BAL" || item.txnType == "BE") {
                    bundle.putString("amount", item.accountBalance)
                } else {
                    bundle.putString("amount", amount)
                    keyValueList.add(BaseModel("Balance", "" + item?.accountBalance))
                }
                bundle.putString("message", item.message)
                // The receipt gets the label-value pairs as one JSON string under "response".
                bundle.putString("response", JsonUtils.toJson(keyValueList))
                openActivity(TransactionReceipt::class.java, bundle)
            }
        }

        // Rows are inflated as AepsReportCellBinding, which matches the cast in the item binder.
        adapter.setViewHolderFactory { parent ->
            AepsReportCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }


        binding.rvList.adapter = adapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    override fun observeViewModel() {
        observeBaseViewModel(viewModel)
        viewModel.getAepsTxns().observe(this) { list ->
            binding.swipeRefresh.isRefreshing = false
            // On a null or empty list the no-data view is shown and the adapter is left as it was.
            if (list.isNullOrEmpty()) {
                ViewUtils.show(binding.tvNoData)
            } else {
                showTransactions(list as MutableList<AEPSTxnModel>)
            }
        }

        // String concatenation turns a missing extra into the literal text "null".
        var type = "" + intent.getStringExtra("type")
        var label = "" + intent.getStringExtra("label")
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchReports(type)
        }
        binding.tvTitle.text = label
        // Starts the first load. The refresh listener repeats this same call with the same type.
        viewModel.fetchReports(type)
    }


}
