/*
 * Lists bill payment transactions for the type passed in the intent, and opens a receipt when a
 * row is tapped. initViewModel must assign viewModel before observeViewModel observes
 * billPayReports, sets the title and calls fetchReports; pull to refresh repeats that call. Each
 * non-empty result goes to submitList, which installs a new GenericAdapter that fills
 * AepsReportCellBinding rows. On tap, the binder builds a JSON list of label/value BaseModel pairs
 * and a Bundle of extras for TransactionReceipt, with getVal putting NA in empty optional fields.
 */
package com.app.mfpay.ui.report

import app.ui.GenericAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.BaseModel
import com.app.mfpay.model.ReportBBPSModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import app.ui.binding.AepsReportCellBinding
import app.ui.binding.CommonReportActivityBinding
import utils.ProductNameFormatter
import utils.StringUtils
import utils.hide
import utils.json
import utils.navigateTo
import utils.show
import app.auth.AepsTxnViewModel
import java.util.Locale

class BBPSTxnReport : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CommonReportActivityBinding.inflate(layoutInflater)
    }

    /**
     * Uses the same AepsTxnViewModel class as the AEPS report, but reads its billPayReports data.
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
        // An empty or null result shows tvNoData and returns.
        viewModel.billPayReports.observe(this) { list ->
            binding.swipeRefresh.isRefreshing = false
            // isRefreshing is cleared before this check, so an empty refresh still stops the
            // spinner; the adapter already installed stays in place.
            if (list.isNullOrEmpty()) {
                binding.tvNoData.show()
                return@observe
            }

            submitList(list as MutableList<ReportBBPSModel>)
        }

        // A missing extra becomes the text "null" through the string template, and that text is
        // what fetchReports and the title receive.
        val source      = "${intent.getStringExtra("type")}"
        val defaultTitle= "${intent.getStringExtra("label")}"

        // Refresh reloads the same source, and the observer above stops the spinner when the
        // result arrives.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.fetchReports(source)
        }

        binding.tvTitle.text = defaultTitle

        viewModel.fetchReports(source)
    }



    @SuppressLint("NotifyDataSetChanged")
    private fun submitList(list: List<ReportBBPSModel>) {
        binding.rvList.adapter = GenericAdapter<ReportBBPSModel>().apply {

            setItems(list)

            setItemBinder { item, pos, viewBinding ->
                val bindingRow = viewBinding as AepsReportCellBinding
                // option1 fills the RRN field, and the product, passed through
                // ProductNameFormatter, fills the type field; a null product sets null text, which
                // clears the field.
                bindingRow.mobile.text = item.mobile
                bindingRow.txnId.text = item.txnid
                bindingRow.rrn.text = item.option1
                bindingRow.txnType.text = item.product?.let { ProductNameFormatter.format(it) }
                bindingRow.status.text = item.status
                bindingRow.dateTime.text = item.createdAt
                bindingRow.balanceLabel.text = "Amount"
                // The amount is shown as given, without formatAmount, so a null amount reads
                // "null".
                bindingRow.balance.text = "${item.amount}"

                // The remark is hidden on every bind and shown again only in the red branch below.
                // As a result, descriptions appear only for statuses other than pending, initiate,
                // success and 00.
                if (!StringUtils.isEmpty(item.description)) {
                    bindingRow.remark.text = item.description
                }
                bindingRow.remark.hide()

                // Status colour: green for success, orange for pending, gray for initiate, red otherwise
                when (item.status?.lowercase(Locale.ROOT)) {
                    "pending" -> bindingRow.status.setBackgroundResource(R.drawable.bg_orange_radius_semi_border)
                    "initiate" -> bindingRow.status.setBackgroundResource(R.drawable.bg_gray_radius_semi_border_r_3)
                    "success", "00" -> bindingRow.status.setBackgroundResource(R.drawable.bg_green_radius_semi_border)
                    else -> {
                        bindingRow.remark.show()
                        bindingRow.status.setBackgroundResource(R.drawable.bg_red_radius_semi_border)
                    }
                }

                bindingRow.root.setOnClickListener {
                    val r = mutableListOf<BaseModel>()
                    // Optional fields go through getVal and read NA when empty, while mobile and
                    // date use templates and read "null" when missing.
                    r.add(BaseModel("Mobile No", "${item.mobile}"))
                    r.add(BaseModel("Customer", getVal(item.option4)))
                    r.add(BaseModel("Bill No", getVal(item.option1)))
                    r.add(BaseModel("Due Date", getVal(item.option3)))
                    r.add(BaseModel("Provider Id", getVal(item.providerId)))
                    r.add(BaseModel("Provider Name", getVal(item.providername)))
                    r.add(BaseModel("Date Time", "${item.createdAt}"))

                    val b = Bundle().apply {
                        putString("status", item.status)
                        putString("txnTypeLabel", "BBPS")
                        putString("txnType", "bbps")
                        putString("logo", "BANK")
                        putString("txnId", "${item.txnid}")
                        putString("isSound", "NO")
                        // The amount is passed unchanged for every row, with no filtering by type
                        // or value.
                        putString("amount", item.amount)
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

    /**
     * Returns "NA" for anything StringUtils.isEmpty treats as empty, and the value otherwise; for
     * example getVal("12A") gives "12A".
     */
    private fun getVal(value: String?): String {
        return if (StringUtils.isEmpty(value)) "NA"
        else "$value"
    }
}
