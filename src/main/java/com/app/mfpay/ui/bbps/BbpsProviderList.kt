/*
 * Lets the user pick a bill provider for the category passed in the intent, enter that provider's
 * customer fields, fetch a bill and then pay it, ending on a receipt screen. The observers are
 * registered first and the provider fetch is started last, so every reply from the view model
 * reaches the screen. Clicking a biller fills valueList from its parameter JSON and opens an input
 * sheet, and a fetched bill opens a second sheet for payment. The fetch and pay calls share
 * requestJson, selectedBiller and fetchBillResponse, so a bill must be fetched before it can be
 * paid.
 */
package com.app.mfpay.ui.bbps

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.BillPaymentViewModel
import app.dao.BbpsProviderDao
import app.share2.Logger
import app.ui.GenericAdapter
import app.ui.binding.BankListItemBinding
import app.ui.binding.BbpsInputSheetBinding
import app.ui.binding.BbpsProviderInputItemBinding
import app.ui.binding.BottomSheetFetchedBillBinding
import app.ui.binding.SelectBankBinding
import utils.DateUtils
import utils.FormField
import utils.JsonUtils
import utils.ProductNameFormatter
import utils.StringUtils
import utils.ViewUtils
import utils.openActivity
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.database.AppDatabase
import com.app.mfpay.model.BBPSFetchedBill
import com.app.mfpay.model.BBPSProviderModel
import com.app.mfpay.model.BBPSTxnModel
import com.app.mfpay.model.BBPSValueModel
import com.app.mfpay.model.BaseModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import org.json.JSONObject
import java.util.Date

class BbpsProviderList : BaseActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SelectBankBinding.inflate(layoutInflater) }
    private lateinit var dao: BbpsProviderDao
    private lateinit var viewModel: BillPaymentViewModel
    private lateinit var billType: String
    // Request body shared by the fetch and pay calls
    private var requestJson = JSONObject()
    /**
     * Set to -1, meaning no selection, each time the search text changes.
     */
    private var selectedIndex = -1
    /**
     * Holds one entry per custom parameter of the chosen biller, in the order the biller lists
     * them. It is cleared on every biller click and filled in place by the input sheet's text
     * watchers.
     */
    private val valueList = mutableListOf<BBPSValueModel>()
    /**
     * Assigned when the input sheet opens. The transaction observer reads it for the receipt, so a
     * biller must have been chosen before a payment result arrives.
     */
    private lateinit var selectedBiller: BBPSProviderModel
    private lateinit var fetchBillResponse: BBPSFetchedBill

    override fun initData() {

        viewModel = ViewModelProvider(this)[BillPaymentViewModel::class.java]
        dao = AppDatabase.getInstance(this).operatorDao()
        // getStringExtra can return null, and toString on null gives the text "null", so a missing
        // extra becomes the category "null" and not an empty string.
        billType = intent.getStringExtra("DATA").toString()
        binding.tvTitle.text = ProductNameFormatter.format(billType)

    }

    override fun bindListeners() {
        binding.imgBack.setOnClickListener { goBack() }

        ViewUtils.onFocusChanged(binding.searchBank) { ViewUtils.setSearchVisible(binding.searchBank, it) }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun observeViewModel() {
        observeBaseViewModel(viewModel)

        // Each emission builds a new adapter and search listener over that list.
        viewModel.providers.observe(this) { list ->
            showProviders(list as MutableList<BBPSProviderModel>)
        }

        viewModel.bill.observe(this) {
            // Kept so the receipt rows and the bill and pay steps can read the same bill the sheet
            // showed.
            fetchBillResponse = it
            showBillSheet(fetchBillResponse)
        }

        viewModel.txn.observe(this) {
            val dataList = ArrayList<BaseModel>()
            // Concatenating with "" turns a null field into the text "null" rather than failing.
            dataList.add(BaseModel("Biller Id", "" + fetchBillResponse.billerId))
            dataList.add(BaseModel("Biller Name", "" + selectedBiller.billerName))
            dataList.add(BaseModel("Category", "" + selectedBiller.billerCategory))
            dataList.add(BaseModel("Bill No", "" + fetchBillResponse.billNumber))
            dataList.add(BaseModel("Customer", "" + fetchBillResponse.customerName))
            // The receipt time is the device's local time when the result arrives.
            val currentDate = DateUtils.SHOWING_DATE_FORMAT4.format(Date())
            dataList.add(BaseModel("Date Time", currentDate))

            val data = Bundle().apply {
                putString("status", it.txnStatus)
                putString("txnTypeLabel", "BBPS")
                putString("txnType", "bbps")
                putString("logo", "BBPS")
                putString("txnId", it.txnid.toString())
                putString("amount", fetchBillResponse.amount)
                putString("message", it.description)
                putString("response", JsonUtils.toJson(dataList))
            }
            openActivity(TransactionReceipt::class.java, data)
            // Finishing removes this screen, so Back from the receipt does not return to the bill
            // sheets.
            finish()
        }

        viewModel.fetchProviders(billType, dao)


    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showProviders(list: List<BBPSProviderModel>) {
        val bankAdapter = GenericAdapter<BBPSProviderModel>()
        bankAdapter.setItems(list)

        bankAdapter.setItemBinder { item, pos, binding ->
            val bankBinding = binding as BankListItemBinding
            // Clearing first stops a recycled row from briefly showing the previous biller's logo
            // while the new one loads.
            ViewUtils.clearImage(bankBinding.imgLogo)
            bankBinding.bankName.text = item.billerName
            ViewUtils.loadImage(bankBinding.imgLogo, "" + item.logo)

            bankBinding.root.setOnClickListener {
                onBillerClick(item)
            }
        }
        bankAdapter.setViewHolderFactory(BankItemInflater)
        binding.bankRecycler.adapter = bankAdapter
        binding.bankRecycler.isNestedScrollingEnabled = false
        binding.searchBank.setText("")


        // The filter runs over the full list captured here and not the adapter's current items, so
        // deleting characters brings entries back. The match is a case-insensitive substring, so
        // "ele" matches "Electricity Board" and an empty query matches everything.
        ViewUtils.onTextChanged(binding.searchBank) {
            selectedIndex = -1
            val query = ViewUtils.getText(binding.searchBank)
            val filtered = list.filter {
                it.billerName!!.lowercase().contains(query.lowercase())
            }
            bankAdapter.setItems(filtered)
            bankAdapter.notifyDataSetChanged()
        }
    }

    private object BankItemInflater : (ViewGroup) -> BankListItemBinding {
        override fun invoke(parent: ViewGroup): BankListItemBinding {
            val inflater = LayoutInflater.from(parent.context)
            return BankListItemBinding.inflate(inflater, parent, false)
        }
    }

    private fun onBillerClick(item: BBPSProviderModel) {
        valueList.clear()
        // Each array element is itself a JSON string that holds an object, so it is read with
        // getString and parsed again. For example, ["{\"customParamName\":\"Consumer No\"}"] gives
        // one field named Consumer No with no value yet.
        val customParam = item.customParamResp!!
        val jsonArray = org.json.JSONArray(customParam)
        for (i in 0 until jsonArray.length()) {
            val obj = org.json.JSONObject(jsonArray.getString(i))
            valueList.add(BBPSValueModel(obj.getString("customParamName")))
        }
        showBillerSheet(item)
    }

    private fun showBillerSheet(model: BBPSProviderModel) {
        selectedBiller = model
        val sheetBinding = BbpsInputSheetBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.BottomCurvedSheetDialogTheme)
        // The sheet cannot be cancelled by Back or an outside tap, so it closes only through the
        // close icon or a successful submit.
        dialog.setCancelable(false)
        dialog.setContentView(sheetBinding.root)

        sheetBinding.closeImage.setOnClickListener {
            dialog.dismiss()
        }

        val inputAdapter = GenericAdapter<BBPSValueModel>()
        inputAdapter.setItems(valueList)

        inputAdapter.setItemBinder { item, position, binding ->
            val i = binding as BbpsProviderInputItemBinding
            i.etInput.hint = item.name

            // The typed text is written straight into the shared model, so submit reads valueList
            // without reading the rows back.
            ViewUtils.onTextChanged(i.etInput) { s ->
                item.value = s
            }
        }

        sheetBinding.continueButton.setOnClickListener {
            submitFetchBill(sheetBinding, model, dialog)
        }

        inputAdapter.setViewHolderFactory(InputItemInflater)
        sheetBinding.inputList.adapter = inputAdapter
        dialog.show()
    }

    private fun submitFetchBill(
        sheetBinding: BbpsInputSheetBinding,
        item: BBPSProviderModel,
        dialog: BottomSheetDialog
    ) {
        // Every parameter must be filled in. The first blank one stops the submit and names that
        // field in the message.
        for (i in valueList) {
            if (StringUtils.isBlankValue(i.value)) {
                showMessage("Please enter ${i.name}", 2)
                return
            }
        }
        val mobile = ViewUtils.getText(sheetBinding.mobileInput)
        // If the mobile number is not valid, nothing is sent and the sheet stays open.
        if (FormField.isValid(mobile)) {
            // A fresh object drops any keys left over from an earlier fetch or payment.
            requestJson = JSONObject()
            fetchBill(mobile, "${item.bbpsId}")
            dialog.dismiss()

        }

    }

    private fun fetchBill(mobile: String, providerId: String) {
        requestJson.put("type", "fetchBill")
        requestJson.put("mobileNo", mobile)
        requestJson.put("providerId", providerId)
        // Gson writes each BBPSValueModel with its own field names, and the resulting array goes
        // under "tags".
        val jsonArray = org.json.JSONArray(Gson().toJson(valueList))
        val array = org.json.JSONObject()
        array.put("tags", jsonArray)
        requestJson.put("customerParamsRequest", array)
        Logger.log("bbps params : $requestJson")
        viewModel.fetchBill(requestJson)

    }

    private object InputItemInflater : (ViewGroup) -> BbpsProviderInputItemBinding {
        override fun invoke(parent: ViewGroup): BbpsProviderInputItemBinding {
            val inflater = LayoutInflater.from(parent.context)
            return BbpsProviderInputItemBinding.inflate(inflater, parent, false)
        }
    }

    private fun showBillSheet(bill: BBPSFetchedBill) {
        val sheetBinding = BottomSheetFetchedBillBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.BottomCurvedSheetDialogTheme)
        dialog.setCancelable(false)
        dialog.setContentView(sheetBinding.root)

        sheetBinding.imgClose.setOnClickListener { dialog.dismiss() }

        // Bind bill details
        sheetBinding.tvBillDate.text = bill.billDate
        sheetBinding.tvBillNo.text = bill.billNumber
        sheetBinding.tvCustomer.text = bill.customerName
        sheetBinding.tvPeriod.text = bill.billPeriod
        sheetBinding.tvDueDate.text = bill.dueDate
        // The amount is editable. The payment sends whatever is in this field, not the fetched
        // value.
        sheetBinding.etAmount.setText(bill.amount)

        dialog.setCancelable(false)
        sheetBinding.btnContinue.setOnClickListener {
            confirmPayment(bill, sheetBinding, dialog)
        }
        dialog.show()
    }

    private fun confirmPayment(
        item: BBPSFetchedBill,
        sheetBinding: BottomSheetFetchedBillBinding,
        dialog: BottomSheetDialog
    ) {
        if (item.amount!!.toDouble() > 0) {
            val pin = ViewUtils.getText(sheetBinding.etPin)
            val amount = ViewUtils.getText(sheetBinding.etAmount)
            payBill(pin, amount, item)

            // The sheet is dismissed right after the request is sent, before any result comes
            // back.
            dialog.dismiss()
        } else {
            showMessage("Bill is not due", 3)
        }


    }

    /**
     * These keys are added to the request left by fetchBill, so the payment body also carries
     * mobileNo, providerId and customerParamsRequest, with "type" overwritten to "payBill".
     */
    private fun payBill(pin: String, amount: String, bill: BBPSFetchedBill) {
        requestJson.put("type", "payBill")
        requestJson.put("amount", amount)
        requestJson.put("billId", bill.billId)
        requestJson.put("refId", bill.refId)
        requestJson.put("billerId", bill.billerId)
        requestJson.put("billDate", bill.billDate)
        requestJson.put("billNumber", bill.billNumber)
        requestJson.put("billPeriod", bill.billPeriod)
        requestJson.put("dueDate", bill.dueDate)
        requestJson.put("customerName", bill.customerName)
        requestJson.put("pin", pin)

        viewModel.payBill(requestJson)
    }
}
