/*
 * Runs a recharge screen that reads the recharge type and number from the launching intent. It
 * loads operators, and for "MOBILE" also plan types and circles, so the user can pick an operator,
 * a circle and a plan whose amount fills the amount field. Each pick calls loadPlans, which
 * fetches only once an operator and, for mobile, a circle are set. The planLoading flag is shared
 * by loadPlans, the plan observer and showPinDialog, and decides whether view model loading and
 * error events appear inside the plan list or as the screen-wide loader and dialog. Paying checks
 * the inputs, asks for a PIN in a bottom sheet and sends the request; the transaction result opens
 * the receipt screen and finishes this one.
 */
package com.app.mfpay.ui.recharge

import app.recharge.ui.RechargeListsKt.showCircleSheet
import app.recharge.ui.RechargeListsKt.showOperatorSheet
import app.recharge.ui.RechargeListsKt.showPlans
import app.recharge.ui.RechargeListsKt.showRechargeTypes
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.app.mfpay.R
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.model.BaseModel
import com.app.mfpay.model.CircleModel
import com.app.mfpay.model.OperatorModel
import com.app.mfpay.model.RechargePlanModel
import com.app.mfpay.model.RechargePlanTypeModel
import com.app.mfpay.ui.reciept.TransactionReceipt
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.EnterPinBottomSheetBinding
import app.ui.binding.SelectPlanBinding
import org.json.JSONObject
import utils.JsonUtils
import utils.SHOWING_DATE_FORMAT4
import utils.click
import utils.formatAmount
import utils.hide
import utils.isEmptyText
import utils.loadIcon
import utils.loadImage
import utils.openActivity
import utils.setVisible
import utils.show
import utils.textOf
import app.auth.RechargeViewModel
import java.util.Date

@SuppressLint("CustomSplashScreen")
class ActivitySelectPlanAndPay : BaseActivity() {

    /**
     * Built on first access, which is the setContentView call in onCreate; NONE skips locking
     * because only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SelectPlanBinding.inflate(layoutInflater) }
    private lateinit var viewModel: RechargeViewModel

    /**
     * In these selection fields an empty string means nothing is chosen yet, and the checks below
     * test that with isEmptyText.
     */
    private var operatorId = ""
    private var circleId = ""
    private var rechargeType = ""
    private var rechargeTypeId = ""
    private var mobileNumber = ""
    private var operatorLogo = ""
    private var operatorName = ""

    // True while plans are being fetched, so errors and loading show inside the plan list
    private var planLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        checkSession()
    }

    override fun initData() {

        viewModel =
            ViewModelProvider(this)[RechargeViewModel::class.java]

        // A string template turns a missing extra into the text "null", so these fields are never
        // Kotlin null; any type other than "MOBILE" is handled as DTH.
        rechargeType = "${intent.getStringExtra("R_TYPE")}"
        mobileNumber = "${intent.getStringExtra("NUMBER")}"

        binding.tvTitle.text = buildRechargeTitle()

        binding.tvNumber.text = mobileNumber

        // The result arrives through the operators observer, which opens the operator picker
        // sheet.
        viewModel.loadOperators(rechargeType)

        if (rechargeType == "MOBILE") {

            viewModel.fetchPlanTypes()

            binding.tvSelectCircle.show()
            binding.rvPlanCategory.show()

        } else {

            binding.rvPlanCategory.hide()

            binding.tvSelectCircle.hide()

            // Unless an operator is already set, operatorId is still empty here and the guard in
            // loadPlans skips the fetch; plans then load after an operator is picked.
            loadPlans()

        }

    }

    override fun bindListeners() {

        binding.cardBack.setOnClickListener { onBackClick(it) }

        binding.tvSelectCircle.setOnClickListener { onSelectCircleClick(it) }

        // Tapping the operator label reloads operators, which opens the picker again through the
        // observer.
        binding.tvSelectOperator.setOnClickListener { onRetryClick(it) }

        binding.btnPay.setOnClickListener { onPayClick(it) }

    }

    override fun observeViewModel() {

        super.observeViewModel()

        viewModel.errorMessage.observe(this) {

            // While plans are being fetched, the error text replaces the plan list instead of
            // opening a dialog.
            if (planLoading) {

                binding.rvNoData.show()

                binding.rvNoData.text = it.message

            } else {

                showMessageDialog(it.message, 3, true)

            }

        }

        viewModel.loading.observe(this) {

            if (planLoading) {

                // The plan list and its loader swap visibility, so exactly one of them shows
                // during a plan fetch.
                binding.rvPlan.setVisible(!it)

                binding.rvPlanLoader.setVisible(it)

            } else {

                if (it) showLoading()
                else hideLoading()

            }

        }

        // Tapping a type tab stores its id first, so the following fetch uses the chosen type even
        // when validation fails and the fetch waits for a later pick.
        viewModel.planTypes.observe(this) { planTypes ->

            showRechargeTypes(
                planTypes as MutableList<RechargePlanTypeModel>,
                binding.rvPlanCategory
            ) { rechargeTypeId = "${it.rechargeTypeId}"

                if (operatorId.isEmptyText()) {

                    showMessage("please select operator")

                } else if (rechargeType == "MOBILE" && circleId.isEmptyText()) {

                    showMessage("please select circle")

                } else {

                    loadPlans()
                }

            }
            // Preselects the first type so that plan fetches triggered by operator or circle picks
            // already carry a type id; an empty list keeps the previous value.
            if (planTypes.isNotEmpty()) {
                rechargeTypeId = "${planTypes[0].rechargeTypeId}"
            }

        }

        viewModel.plans.observe(this) { plans ->

            binding.rvNoData.hide()

            // Cleared here so that later errors and loading, such as those of the payment, use the
            // dialog and the full-screen loader.
            planLoading = false

            showPlans(
                plans as MutableList<RechargePlanModel>,
                binding.rvPlan
            ) {

                // Picking a plan only prefills the amount; the user can still edit it before
                // paying.
                binding.etAmount.setText("${it.amount}")

            }

        }

        viewModel.operators.observe(this) { list ->

            showOperatorSheet(
                this,
                list as MutableList<OperatorModel>
            ) {

                operatorId = "${it.operatorId}"
                operatorLogo = "${it.logo}"
                operatorName = "${it.name}"

                binding.tvSelectOperator.text =
                    it.name

                binding.imgIcon.loadIcon(it.logo)

                // For mobile without a circle this returns without fetching, and the circle sheet
                // below collects the circle, whose pick calls loadPlans again.
                loadPlans()

                // Circles open automatically only while none is chosen; after that the circle
                // label opens them again.
                if (circleId.isEmptyText()
                    && rechargeType == "MOBILE"
                ) {
                    viewModel.loadCircles()
                }

            }

        }

        viewModel.circles.observe(this) { list ->

            showCircleSheet(
                this,
                list as MutableList<CircleModel>
            ) {

                circleId = "${it.id}"

                binding.tvSelectCircle.text =
                    it.name

                loadPlans()

            }
        }

        viewModel.transaction.observe(this) {

            val responseData = ArrayList<BaseModel>()

            responseData.add(
                BaseModel("RRN",
                    when {
                        // The RRN row shows "NA" when the response has no apitxnid.
                        it.apitxnid.isEmptyText() -> "NA"
                        else -> "${it.apitxnid}"
                    }
                )
            )

            responseData.add(BaseModel("Mobile No",mobileNumber))
            responseData.add(BaseModel("Operator",operatorName))

            responseData.add(BaseModel("Recharge Type",
                buildRechargeTitle()))

            // The receipt time is the device clock when the result arrives, not a value from the
            // response.
            val currentDateTime: String =
                SHOWING_DATE_FORMAT4.format(Date())

            responseData.add(BaseModel("Date Time",currentDateTime))

            val bundle = Bundle()
            bundle.putString("status",it.status)

            bundle.putString("txnTypeLabel",
                buildRechargeTitle())

            bundle.putString("txnType",
                "recharge")

            bundle.putString("logo",operatorLogo)
            bundle.putString("txnId","${it.txnid}")
            // The amount is read from the field when the result arrives, not from the response.
            bundle.putString("amount",binding.etAmount.textOf())
            bundle.putString("message",it.description)
            bundle.putString("response",JsonUtils.toJson(responseData))

            openActivity(TransactionReceipt::class.java,bundle)
            // Finishing means back from the receipt does not return to this form.
            finish()
        }

    }

    private fun onBackClick(view: View) {
        goBack()
    }

    private fun onSelectCircleClick(view: View) {
        viewModel.loadCircles()
    }

    private fun onRetryClick(view: View) {

        viewModel.loadOperators(rechargeType)

    }

    private fun onPayClick(view: View) {

        // Only the first failing check shows a message, in this order: operator, circle (mobile
        // only), then amount.
        when {

            operatorId.isEmptyText() ->
                showMessage("Please select operator", 2)

            rechargeType == "MOBILE" &&
                    circleId.isEmptyText() -> {

                showMessage("Please select circle", 2)

            }

            binding.etAmount.textOf()
                .isEmptyText() -> {

                showMessage("Please enter amount", 2)

            }

            else -> showPinDialog()

        }

    }

    private fun loadPlans() {

        // Example: for DTH with operatorId "5" and circleId "" this fetches, but for MOBILE with
        // the same values it does not.
        if (!operatorId.isEmptyText() &&
            !(rechargeType == "MOBILE" &&
                    circleId.isEmptyText())
        ) {

            binding.rvNoData.hide()

            // Set before the request so its loading and error events go to the plan list views.
            planLoading = true

            viewModel.fetchPlans(
                operatorId,
                rechargeType,
                circleId,
                rechargeTypeId
            )

        }
    }

    private fun showPinDialog() {

        // Cleared so the transaction's loading uses the full-screen loader rather than the plan
        // loader.
        planLoading = false

        // The PIN sheet opens only when both a user id and a token are stored; otherwise
        // checkSession(true) runs.
        if (!loginUserId().isEmptyText() && !getUserToken().isEmptyText()) {

            val bindingPinDialog =
                EnterPinBottomSheetBinding.inflate(layoutInflater)

            val dialog = BottomSheetDialog(
                this,
                R.style.BottomCurvedSheetDialogTheme
            )

            // Back presses and outside taps cannot close the sheet; only Cancel or a valid submit
            // dismisses it.
            dialog.setCancelable(false)

            dialog.setContentView(
                bindingPinDialog.root
            )

            bindingPinDialog.imgLogoProvider
                .loadImage(operatorLogo)

            bindingPinDialog.tvAmount.text =
                formatAmount(
                    binding.etAmount.text.toString()
                )

            bindingPinDialog.tvTitle.text =
                buildRechargeTitle()

            bindingPinDialog.tvNumber.text =
                mobileNumber

            bindingPinDialog.btnCancel.setOnClickListener {

                dismissDialog(dialog, it)

            }

            bindingPinDialog.send_now.click {

                val pin =
                    bindingPinDialog.etPin.textOf()

                // Only the length is checked; for example "123" is rejected and "1234" is
                // accepted.
                if (pin.isEmptyText()
                    || pin.length != 4
                ) {

                    showMessage("Please enter valid pin to proceed")

                } else {

                    dialog.dismiss()

                    val requestJson = JSONObject()

                    requestJson.put(
                        "operatorId",
                        operatorId
                    )

                    // rechargeTypeId is sent only for mobile, while circleId is always sent and
                    // stays empty for DTH.
                    if (rechargeType == "MOBILE") {
                        requestJson.put(
                            "rechargeTypeId",
                            rechargeTypeId
                        )
                    }

                    requestJson.put(
                        "amount",
                        binding.etAmount.textOf()
                    )

                    requestJson.put(
                        "circleId",
                        circleId
                    )

                    requestJson.put(
                        "mobileNo",
                        mobileNumber
                    )

                    requestJson.put(
                        "pin",
                        bindingPinDialog.etPin.textOf()
                    )

                    // The result comes back through the transaction observer, which opens the
                    // receipt.
                    viewModel.requestTransaction(
                        requestJson
                    )

                }

            }

            dialog.show()

        } else {

            checkSession(true)

        }
    }

    private fun buildRechargeTitle(): String {

        // Every type other than "MOBILE" gets the DTH title, both here and in the PIN sheet and
        // the receipt.
        return if(rechargeType == "MOBILE") {
            "Mobile Recharge"
        }else {
            "DTH Recharge"
        }

    }

    private fun dismissDialog(dialog: BottomSheetDialog, view: View) {

        dialog.dismiss()

    }

}
