/*
 * Lets a remitter register a bank beneficiary and send a payout to a saved one, from a two-tab
 * screen. On the Register tab the beneficiary details go to viewModel.submitPayout, first with
 * action "accountverification" and, once the accountVerification observer has fired, with
 * "addbeneficiary". The Beneficiary tab fetches the remitter's saved beneficiaries. Tapping one
 * opens a bottom sheet that checks PIN and amount and calls viewModel.transfer. The payoutTxn
 * result becomes label-value rows and a bundle for TransactionReceipt, after which this activity
 * finishes, so remmiterName, selectedBenModel and transferAmount must be set by earlier steps
 * before that observer reads them.
 */
package com.app.mfpay.ui.payout

import app.ui.GenericAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.BaseModel
import com.app.mfpay.model.BeneListItem
import com.app.mfpay.model.WalletBalanceModel
import com.app.mfpay.ui.bank.BankList
import com.app.mfpay.ui.reciept.TransactionReceipt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import app.ui.binding.BenListActivityBinding
import databinding.ItemBeneficiaryListBinding
import app.ui.binding.PayoutBottomSheetBinding
import utils.FormField
import utils.JsonUtils
import utils.SHOWING_DATE_FORMAT4
import utils.StringUtils
import utils.addTextChangedListener
import utils.hide
import app.util2.hideKeyboard
import utils.navigateTo
import utils.onClick
import utils.setEditable
import utils.setOnFocusChange
import utils.show
import utils.textValue
import app.share2.Logger
import org.json.JSONObject
import app.preference.PreferenceUtil
import app.auth.BankTransferViewModel
import java.util.ArrayList
import java.util.Date

class ActivityBenList : BaseActivity() {

    /**
     * Inflated on first use with no locking; onCreate passes its root to setContentView, so every
     * later view lookup goes through this single instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { BenListActivityBinding.inflate(layoutInflater) }
    /**
     * Assigned in initViewModel; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BankTransferViewModel

    private lateinit var remmiterMobile: String
    /**
     * Set only when the beneficiary observer receives a non-empty list, then read by the transfer
     * payload and the receipt rows.
     */
    private lateinit var remmiterName: String
    private lateinit var bankId: String
    /**
     * Set when the send sheet opens and read later by the payoutTxn observer to fill the receipt's
     * beneficiary rows.
     */
    private lateinit var selectedBenModel: BeneListItem

    /**
     * Written on every Send tap, even one that fails validation, so the receipt shows the amount
     * from the last tap.
     */
    private lateinit var transferAmount: String

    // "accountverification" until the account is verified, then "addbeneficiary"
    private var action = "accountverification"

    // What stops a transfer: a tap on a beneficiary shows these instead of the send sheet.
    private var errorMessage = ""
    private var warningMessage = ""

    /**
     * Runs during construction, before onCreate, so at this point the content view has not been
     * set.
     */
    init {
        initialize()
    }

    /**
     * Resets all six fields to the gray bordered background; focusChange and the bank click call
     * this before calling setEditable on the one field in use.
     */
    private fun allDisable() {
        listOf(
            binding.etMobile,
            binding.etFName,
            binding.etLName,
            binding.etBank,
            binding.etIfscCode,
            binding.etAccountNumber
        ).forEach { editText ->
            editText.setBackgroundResource(R.drawable.bg_gray_radius_semi_border)
        }
    }

    /**
     * The result comes entirely from FormField.validate over these six labelled fields; only the
     * mobile field passes the extra "mobile" argument.
     */
    private fun isValid(): Boolean {
        val fields = ArrayList<FormField>().apply {
            add(FormField(binding.etMobile, "Mobile", "mobile"))
            add(FormField(binding.etFName, "First Name"))
            add(FormField(binding.etLName, "Last Name"))
            add(FormField(binding.etBank, "Bank"))
            add(FormField(binding.etIfscCode, "IFSC"))
            add(FormField(binding.etAccountNumber, "Account Number"))
        }

        return FormField.validate(fields, this)
    }

    /**
     * One request body serves both steps and only the action string differs, so bankId from
     * openBankList and remmiterMobile from the intent are sent unchanged in each. Nothing is sent
     * when validation fails.
     */
    private fun sendVerification() {
        if (isValid()) {
            val obj = JSONObject().apply {
                put("beneBank", bankId)
                put("mobile", remmiterMobile)
                put("beneIfsc", binding.etIfscCode.textValue())
                put("beneMobile", binding.etMobile.textValue())
                put("beneFName", binding.etFName.textValue())
                put("beneLName", binding.etLName.textValue())
                put("beneAccountNo", binding.etAccountNumber.textValue())
            }

            viewModel.submitPayout(obj, action)
        }
    }

    /**
     * A new adapter is built on each delivery and replaces the RecyclerView's adapter, so a
     * refetch redraws the whole list rather than updating rows.
     */
    private fun setupBeneList(beneList: List<BeneListItem>) {
        GenericAdapter<BeneListItem>().apply {
            setItems(beneList)

            setItemBinder { bene, position, bd ->
                (bd as ItemBeneficiaryListBinding).apply {
                    tvName.text = "${bene.beneFName} ${bene.beneLName}"
                    tvBankName.text = bene.bankName
                    tvAccount.text = bene.beneAccountNo
                    tvIfsc.text = bene.beneIfsc

                    root.setOnClickListener { showSendDialog(bene) }
                }
            }

            setViewHolderFactory {
                ItemBeneficiaryListBinding.inflate(LayoutInflater.from(it.context), it, false)
            }

            binding.rvBenList.adapter = this
        }
    }

    private fun showSendDialog(bene: BeneListItem) {
        // The send dialog opens only when there is neither an error nor a warning to show.
        // Otherwise the warning is shown and no bottom sheet is created.
        if (StringUtils.isEmpty(errorMessage) && StringUtils.isEmpty(warningMessage)) {
            selectedBenModel = bene
            val sheetBinding = PayoutBottomSheetBinding.inflate(layoutInflater)
            val dialog = BottomSheetDialog(this, R.style.BottomCurvedSheetDialogTheme).apply {
                // Not cancelable, so back press and outside touches leave it open; it closes only
                // via Cancel or a Send that passes both checks.
                setCancelable(false)
                setContentView(sheetBinding.root)
            }

            // The balance shown is whatever JSON is stored under "wallet_balance", parsed into
            // WalletBalanceModel; nothing is fetched here.
            val json = PreferenceUtil.getString("wallet_balance")
            val res = JsonUtils.gson()
                .fromJson(
                    json,
                    object : TypeToken<WalletBalanceModel?>() {

                    }.type
                ) as WalletBalanceModel

            sheetBinding.tvWalletBalance.text = "Wallet Balance ₹${res.aepsBalance}"
            sheetBinding.tvAccountNumber.text = bene.beneAccountNo
            sheetBinding.tvBankName.text = bene.bankName
            sheetBinding.tvBeneName.text = "${bene.beneFName} ${bene.beneLName}"

            sheetBinding.btnCancel.setOnClickListener { dialog.dismiss() }
            sheetBinding.send_now.onClick {
                val pin = sheetBinding.etPin.textValue()
                transferAmount = sheetBinding.etAmount.textValue()

                // The PIN must be exactly four characters. For example "123" or "12345" shows the
                // toast and the sheet stays open.
                if (StringUtils.isEmpty(pin) || pin.length != 4) {
                    showToast("Please enter valid pin to proceed")
                    return@onClick
                }

                // Non-numeric text parses to null, which becomes 0.0 and is rejected. "0.5" is
                // rejected and "1" passes, since only values below 1 fail.
                if (StringUtils.isEmpty(transferAmount) || ((transferAmount.toDoubleOrNull() ?: 0.0) < 1)) {
                    showToast("Amount should be greater than 1")
                    return@onClick
                }

                // The amount goes out as the raw typed text, not the parsed number, so "100.50" is
                // sent as that string; the outcome arrives through payoutTxn.
                dialog.dismiss()
                val obj = JSONObject().apply {
                    put("mobile", remmiterMobile)
                    put("name", remmiterName)
                    put("beneAccount", bene.beneAccountNo)
                    put("beneIfsc", bene.beneIfsc)
                    put("beneMobile", bene.beneMobile)
                    put("beneName", "${bene.beneFName} ${bene.beneLName}")
                    put("amount", transferAmount)
                    put("pin", pin)
                }

                viewModel.transfer(obj)
            }

            dialog.show()

        } else {
            showWarning(true)
        }
    }

    /**
     * An error takes precedence: errorMessage is shown when non-empty, otherwise warningMessage.
     * Passing false does nothing.
     */
    private fun showWarning(show: Boolean) {
        if (show) showMessage(if (StringUtils.isEmpty(errorMessage)) warningMessage else errorMessage, 2)
    }

    private fun openBankList() {
        // On RESULT_OK the returned bankId is kept for sendVerification and the bank name fills
        // etBank; any other result code leaves both as they were.
        startForResult(Intent(this, BankList::class.java)) { result, resultCode ->
            if (resultCode == RESULT_OK) {
                Logger.log("result code : $result")
                bankId = "${result?.getStringExtra("bankId")}"
                val data = "${result?.getStringExtra("bankName")}"
                binding.etBank.setText(data)
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BankTransferViewModel::class.java]
        remmiterMobile = "${intent.getStringExtra("mobile")}"

        binding.tab.apply {
            addTab(newTab().setText("Register"))
            addTab(newTab().setText("Beneficiary"))
        }

        binding.secBenList.hide()
        binding.secBankInfo.show()

        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        // Re-selecting Register clears the form and the shown name and returns
                        // action to the verification step, so a new beneficiary must always be
                        // verified again.
                        action = "accountverification"
                        binding.btnContinue.text = "Verify"
                        binding.etMobile.setText("")
                        binding.etFName.setText("")
                        binding.etLName.setText("")
                        binding.etBank.setText("")
                        binding.etIfscCode.setText("")
                        binding.etAccountNumber.setText("")
                        binding.secVerification.hide()
                        binding.tvRealName.text = ""

                        binding.secBenList.hide()
                        binding.secBankInfo.show()
                    }

                    1 -> {
                        // Fetched on every selection of this tab, including the switch made by the
                        // transferResult observer after a beneficiary is added.
                        viewModel.fetchBeneficiary(remmiterMobile)
                        binding.secBenList.show()
                        binding.secBankInfo.hide()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
    }

    override fun bindListeners() {
        binding.btnContinue.setOnClickListener { sendVerification() }

        // Shared by every field except the bank field, which uses its own click handler because it
        // opens the bank picker instead of taking typed input.
        fun focusChange(editText: EditText, enabled: Boolean) {
            allDisable()
            editText.setEditable(enabled)
        }

        binding.etMobile.setOnFocusChange { focusChange(binding.etMobile, it) }
        binding.etFName.setOnFocusChange { focusChange(binding.etFName, it) }
        binding.etLName.setOnFocusChange { focusChange(binding.etLName, it) }
        binding.etIfscCode.setOnFocusChange { focusChange(binding.etIfscCode, it) }
        binding.etAccountNumber.setOnFocusChange { focusChange(binding.etAccountNumber, it) }

        binding.etBank.setOnClickListener {
            allDisable()
            binding.etBank.setEditable(true)
            openBankList()
        }

        // Hides the keyboard as soon as the mobile text reaches 10 characters.
        binding.etMobile.addTextChangedListener {
            if (it.length == 10) {
                hideKeyboard()
            }
        }

        binding.imgBack.setOnClickListener {
            goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Called after setContentView so the loader is set up once the layout is in place.
        setupLoader()
    }

    override fun observeViewModel() {
        observeBaseViewModel(viewModel)

        // observe beneficiary
        viewModel.beneficiary.observe(this) {
            val beneList = it.beneList
            // An empty or null list only shows the no-data label; any adapter already attached
            // stays, and remmiterName is left unchanged.
            if (beneList.isNullOrEmpty()) {
                binding.tvNoData.show()
            } else {
                binding.tvNoData.hide()
                remmiterName = "${it.firstName} ${it.lastName}"
                binding.tvNoData.hide()
                setupBeneList(beneList as MutableList<BeneListItem>)
            }
        }

        // beneficiary added, switch to the list
        viewModel.transferResult.observe(this) {
            // Selecting tab 1 fires onTabSelected, which refetches the list and swaps the visible
            // section.
            showMessage(it, 1)
            binding.tab.selectTab(binding.tab.getTabAt(1))
        }

        // account verification result
        viewModel.accountVerification.observe(this) {
            // The name comes from status and is shown to the user. Flipping action makes the next
            // Continue tap submit the same fields as "addbeneficiary".
            binding.secVerification.show()
            binding.tvRealName.text = it.status
            action = "addbeneficiary"
            binding.btnContinue.text = "Add Beneficiary"
        }

        // transfer result
        viewModel.payoutTxn.observe(this) {
            // Pay Id falls back to "NA" when empty; Date Time is the device clock when the result
            // arrives, not a value from the response.
            val map = ArrayList<BaseModel>().apply {
                add(
                    BaseModel(
                        "Pay Id",
                        if (StringUtils.isEmpty(it.payid)) "NA" else "${it.payid}"
                    )
                )
                add(BaseModel("Remitter", remmiterName))
                add(BaseModel("Remitter Mobile", remmiterMobile))
                add(BaseModel("Ben Name", "${selectedBenModel.beneFName} ${selectedBenModel.beneLName}"))
                add(BaseModel("Ben Mobile", "${selectedBenModel.beneMobile}"))
                add(BaseModel("Bank", "${selectedBenModel.bankName}"))
                add(BaseModel("Account", "${selectedBenModel.beneAccountNo}"))

                add(BaseModel("Date Time", SHOWING_DATE_FORMAT4.format(Date())))
            }

            val bundle = Bundle().apply {
                putString("status", it.txnStatus)
                putString("txnTypeLabel", "Payout")
                putString("txnType", "payout")
                putString("logo", "BANK")
                putString("txnId", "${it.rrn}")
                putString("amount", transferAmount)
                putString("message", it.remark)
                // The rows travel to the receipt serialized as one JSON string under "response".
                putString("response", JsonUtils.toJson(map))
            }

            navigateTo(this, TransactionReceipt::class.java, bundle)
            // Finished after navigating, so going back from the receipt does not return to this
            // screen.
            finish()
        }
    }
}
