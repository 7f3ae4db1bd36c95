/*
 * Presents a two-level service menu and starts the payment flow that each service entry calls for,
 * then passes results from the AEPS and micro-ATM screens back to WalletViewModel. The view model
 * drives the flow: its services list fills the side tabs, a tab click fills the sub-service grid,
 * and a sub-service click calls a view model fetch whose LiveData response starts an SDK activity
 * or the beneficiary list. The micro-ATM choices made in the bottom sheet are kept in transType
 * and amount and reused when the result comes back in onActivityResult. AEPS results arrive
 * instead as JSONObject events on the EventBus, and aepsInitiate must already be set when such an
 * event lacks a "data" key.
 */
package app.services

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseFragment
import app.ui.GenericAdapter
import com.app.mfpay.R
import com.app.mfpay.model.AepsInitiate
import com.app.mfpay.model.ServiceModel
import com.app.mfpay.ui.bbps.BbpsProviderList
import com.app.mfpay.ui.payout.ActivityBenList
import com.app.mfpay.ui.recharge.ActivityEnterNumber
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.HomeServicesChildItemBinding
import app.ui.binding.LayoutBottomSheetFingMatmBinding
import app.ui.binding.ServiceSideMenuBinding
import app.ui.binding.ServicesBinding
import welsabex.mobile.sdk.ui.WelsaBexMainActivity
import pritelio.mobile.sdk.ui.XMatmTxn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.share2.Logger
import utils.hide
import utils.StringUtils.isEmpty
import utils.loadImage
import utils.navigateTo
import utils.setProgressVisible
import utils.setTextColorRes
import utils.setVisible
import utils.show
import utils.string
import utils.textOf
import app.auth.WalletViewModel

class ServicesFragment : BaseFragment() {
    /**
     * Index of the side tab to select first, read from the "position" argument in onCreate; it
     * stays 0 when there are no arguments.
     */
    private var position: Int = 0
    private lateinit var binding: ServicesBinding
    /**
     * Assigned only when the aepsInitiate LiveData emits. onEvent reads it for payloads without
     * "data", so an event arriving earlier throws UninitializedPropertyAccessException, which the
     * catch in onEvent absorbs.
     */
    private lateinit var aepsInitiate: AepsInitiate
    private lateinit var viewModel: WalletViewModel
    /**
     * Assigned when matmInit emits and read in onActivityResult as the fallback clientRefId, so a
     * 5001 result is expected only after a launch from that observer.
     */
    private lateinit var matmClientRefId:String
    /**
     * Either "BE" or "CW", set by the bottom sheet's radio buttons, sent to the micro-ATM screen
     * and written into the result when the payload lacks transType.
     */
    private var transType = "BE"
    /**
     * "0" for BE, otherwise the text typed in the sheet; it is also the fallback txnAmount in the
     * result.
     */
    private var amount = "0"

    companion object {
        /**
         * The tab index is stored in the arguments bundle, so it survives fragment recreation and
         * is read back in onCreate.
         */
        fun newInstance(position: Int): ServicesFragment {
            val fragment = ServicesFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { position = it.getInt("position") }
        // Registered for the fragment's whole life, so results posted while the SDK screen is in front still arrive.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ServicesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before observeViewModel runs, because every observer and fetchServices
        // use it.
        viewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        observeViewModel()
        setupViews()
    }

    fun setupViews() {

    }

    fun observeViewModel() {
        observeViewModel(viewModel, false)
        viewModel.loading.observe(viewLifecycleOwner) { setProgressVisible(binding.progressBar, it) }
        viewModel.services.observe(viewLifecycleOwner) { applyServiceTabs(it as MutableList<ServiceModel>) }
        // A beneficiaryMobile emission reopens remitter registration with autoForward true and
        // that number, while the payout tile opens it with false and an empty number.
        viewModel.beneficiaryMobile.observe(viewLifecycleOwner) { startTransaction(true, it) }
        viewModel.registrationResult.observe(viewLifecycleOwner) { result ->
            showToast(result.message, 1)
            // The registration status is passed on to fetchBeneficiary, and its beneficiaryList
            // emission opens ActivityBenList with the mobile.
            viewModel.fetchBeneficiary(result.status)
        }

        viewModel.beneficiaryList.observe(viewLifecycleOwner) { benResponse ->
            val i = Intent(requireActivity(), ActivityBenList::class.java)
            i.putExtra("mobile",benResponse.mobile)
            startActivity(i)
        }

        viewModel.aepsInitiate.observe(viewLifecycleOwner) { data ->
            aepsInitiate = data
            val intent = Intent(requireActivity(), WelsaBexMainActivity::class.java)
            intent.putExtra("mobile", data.mobileNo)
            intent.putExtra("appId", data.appId)
            intent.putExtra("appSecret", data.appSecret)
            intent.putExtra("clientRefId", data.clientRefId)
            startActivity(intent)
        }

        viewModel.matmInit.observe(viewLifecycleOwner){
            // The string template turns a null clientRefId into the text "null" rather than
            // leaving it null.
            matmClientRefId="${it.clientRefId}"
            val intent = Intent(requireActivity(), XMatmTxn::class.java)
            intent.putExtra("merchantCode", it.merchantCode)
            intent.putExtra("mobile", it.mobileNo)
            intent.putExtra("appId", it.appId)
            intent.putExtra("appSecret", it.appSecret)
            intent.putExtra("clientRefId", it.clientRefId)
            intent.putExtra("txnType",transType)
            intent.putExtra("amount",amount)
            // Request code 5001 is the one onActivityResult matches. transType and amount are read
            // at launch, so they hold the values from the sheet's last Continue press.
            startActivityForResult(intent,5001)

        }
        // Runs after all observers are attached, once each time the view is created.
        viewModel.fetchServices()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log("\n\n################################")
        Logger.log("Method onActivityResult called")
        if (requestCode == 5001) {
            var showDialog = false
            var responseObj = JSONObject()
            // Missing data, status, message or "data" extras fall back to empty values, so a null
            // result intent is handled like an empty payload.
            val status = data?.getStringExtra("status") ?: ""
            val message = data?.getStringExtra("message") ?: ""
            val dataStr = data?.getStringExtra("data")
            // Only a non-empty "data" extra is parsed and leads to a receipt. Malformed JSON there
            // throws JSONException, which this method does not catch.
            if (!dataStr.isNullOrEmpty()) {
                responseObj = JSONObject(dataStr)
                showDialog = true
            } else {
                showMessage(message, 3)
            }
            // status and message always overwrite those keys from the payload. txnAmount,
            // transType and clientRefId are added only when missing, so {"txnAmount":"500"} keeps
            // 500 even when amount is "100".
            responseObj.put("status", status)
            responseObj.put("message", message)
            if (!responseObj.has("txnAmount")) {
                responseObj.put("txnAmount", amount)
            }
            if (!responseObj.has("transType")) {
                responseObj.put("transType", transType)
            }
            if (!responseObj.has("clientRefId")) {
                responseObj.put("clientRefId", matmClientRefId)
            }

            // Sent for every 5001 result, including cancellations and empty payloads, before any
            // message is shown.
            viewModel.updateMatmTransaction(responseObj)
            // Status "002", or a message containing "Back Pressed." in any case, counts as a
            // cancellation and takes priority over showing the receipt.
            if (status == "002" || message.contains(
                    "Back Pressed.",
                    ignoreCase = true
                )
            ) {
                showMessage("Seems you have cancelled the transaction, pls try again", 3)
            } else if (showDialog) {
                TxnResultHandler.showMatmReceipt(this, responseObj, status)
            }
        }
        Logger.log("################################\n\n")
    }

    private fun applyServiceTabs(list: List<ServiceModel>) {
        // Captured by the closures below and shared by every row binder and click listener of this
        // adapter.
        var lastSelected = position
        val adapter = GenericAdapter<ServiceModel>()
        adapter.setItems(list)
        // The lambda's position is the adapter row and shadows the fragment field of the same
        // name.
        adapter.setItemBinder { model, position, viewBinding ->
            val binding = viewBinding as ServiceSideMenuBinding
            binding.productName.text = model.serviceName

            // The selected row shows both corners and the icon and uses the deep primary text
            // color; all other rows use white.
            binding.bottomCorner.setVisible(lastSelected == position)
            binding.topCorner.setVisible(lastSelected == position)
            binding.imageView2.setVisible(lastSelected == position)
            binding.productName.setTextColorRes(
                if (lastSelected == position) R.color.colorPrimary_Deep
                else R.color.white
            )

            binding.container.setOnClickListener {
                this@ServicesFragment.binding.tvServiceTitle.text = model.serviceName

                // The old index has to be notified before lastSelected is reassigned, or the
                // previously highlighted row would not be rebound.
                adapter.notifyItemChanged(lastSelected)
                lastSelected = position
                adapter.notifyItemChanged(lastSelected)

                // A null or empty subService clears the grid with an empty adapter instead of
                // leaving the previous tab's items in place.
                if(model.subService==null || model.subService.isEmpty()){
                    applySubServices(arrayListOf())

                }else {
                    applySubServices(model.subService)

                }
            }
        }
        adapter.setViewHolderFactory { parent ->
            ServiceSideMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        binding.rvService.adapter = adapter
        // When position from the arguments is not a valid index into list, as with an empty or
        // shorter list, no initial sub-services are shown.
        if (!list.getOrNull(position)?.subService.isNullOrEmpty()) {
            // Here position is the fragment field. When that tab exists but has no sub-services,
            // the title and grid are left unchanged.
            binding.tvServiceTitle.text = list[position].serviceName
            applySubServices(list[position].subService!!)
        }
    }

    private fun applySubServices(list: List<ServiceModel>) {
        // Each call builds a new adapter that replaces the grid's previous one.
        val adapter = GenericAdapter<ServiceModel>()
        adapter.setItems(list)
        adapter.setItemBinder { model, _, viewBinding ->
            val binding = viewBinding as HomeServicesChildItemBinding
            binding.imgIcon.loadImage(model.iconUrl)
            binding.tvServiceMore.text = model.serviceName
            binding.root.setOnClickListener {
                onServiceClicked(model)
            }
        }
        adapter.setViewHolderFactory { parent ->
            HomeServicesChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        binding.rvServiceItems.adapter = adapter
    }

    private fun onServiceClicked(model: ServiceModel) {
        // Only the exact string "active" enables a service; any other value, including "Active",
        // shows the remark instead.
        if (model.isActive == "active") {
            // The slug is matched after lowercasing, and a null slug falls to the else branch.
            when (model.serviceSlug?.lowercase()) {
                "aeps" -> {
                    // This only makes the request; the AEPS activity starts from the aepsInitiate
                    // observer.
                    viewModel.fetchAepsInitiate()
                }

                "microatm" -> {
                    // The sheet calls initiateMatm, and the matmInit observer then launches
                    // XMatmTxn for a result.
                    showTxnTypeSheet()
                }

                "payout" -> {
                   startTransaction(false,"")
                }

                "dth" -> {
                    navigateTo(ActivityEnterNumber::class.java,"DTH")

                }

                "mobile" -> {
                    navigateTo(ActivityEnterNumber::class.java,"MOBILE")

                }
                "dmt" -> {
                    showToast("Under Development", 2)
                }
                else -> {
                    if (isEmpty(model.serviceSlug)) {
                        showToast("Type is not viable", 3)
                        return
                    }
                    // Any other non-empty slug opens the bill provider list, with the slug passed
                    // as a String through navigateTo.
                    navigateTo(BbpsProviderList::class.java,""+model.serviceSlug)

                }
            }
        } else {
            // Inactive services show their serviceRemark, or "Under Development" when the remark
            // is empty.
            showToast(if(!isEmpty(model.serviceRemark)) model.serviceRemark else "Under Development", 2)
        }

    }

    private fun startTransaction(autoForward: Boolean, number: String?) {
        TxnResultHandler.showRemitterRegistration(this, autoForward, number, viewModel)
    }

    private fun showTxnTypeSheet() {
        // transType restarts as "BE" each time the sheet opens, even after a previous CW. amount
        // is left alone until Continue is pressed.
        transType = "BE"
        val binding = LayoutBottomSheetFingMatmBinding.inflate(layoutInflater)
        val bottomSheet =
            BottomSheetDialog(requireContext(), R.style.BottomCurvedSheetDialogTheme)
        bottomSheet.setContentView(binding.root)

        binding.btnCancel.setOnClickListener { bottomSheet.dismiss() }
        binding.radioBE.setOnClickListener {
            transType = "BE"
            hide(binding.secAmount)
        }
        binding.radioCW.setOnClickListener {
            transType = "CW"
            show(binding.secAmount)
        }
        binding.btnContinue.setOnClickListener {
            if (transType == "BE") {
                // BE always sends "0" and ignores any typed amount.
                amount = "0"
            } else {
                amount = textOf(binding.etAmount)
                // Cash withdrawal needs at least 10, e.g. "9" is rejected and "10" passes.
                // Non-numeric or oversized input such as "12.5" is rejected too.
                if (isEmpty(amount) || (amount.toIntOrNull() ?: 0) <10) {
                    showToast("Please enter amount", 2)
                    return@setOnClickListener
                }

            }

            // The sheet is dismissed before the request. transType and amount stay in the fields
            // for the matmInit observer to read.
            bottomSheet.dismiss()
            viewModel.initiateMatm(transType, amount)
        }
        bottomSheet.show()
    }

    /**
     * Receives the AEPS SDK result posted on the EventBus; runs on the main thread because it
     * shows toasts and dialogs. Delivered between onCreate and onDestroy, since registration is
     * tied to those callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(responseObj: JSONObject) {
        Logger.log("###################### AEPS SDK RESULT ############################")
        Logger.log("on message received : $responseObj")
        try {
            var showDialog = false
            val status = responseObj.string("status")
            val message = responseObj.string("message")
            var data :JSONObject = responseObj
            // With "data", the nested object, or its "nameValuePairs" child when present, becomes
            // the payload, and the top-level status and message are copied into it. For example,
            // {"status":"x","data":{"nameValuePairs":{...}}} yields the inner map plus status and
            // message.
            if (responseObj.has("data")) {
                data = responseObj.getJSONObject("data")
                if (data.has("nameValuePairs")) {
                    val nameValuePairs = data.getJSONObject("nameValuePairs")
                    data = nameValuePairs
                }
                data.put("status", status)
                data.put("message",message)
                showDialog = true
            }else{
                // Without "data", the top-level object itself is sent, with clientRefId and mobile
                // taken from aepsInitiate.
                responseObj.put("clientRefId",aepsInitiate.clientRefId)
                responseObj.put("mobile",aepsInitiate.mobileNo)
                showMessage(message, 3)
            }
            viewModel.updateAepsTransaction(data)
            if (showDialog) {
                TxnResultHandler.showAepsReceipt(this, data, status, message)
            }
        } catch (e: Exception) {
            // Any exception, including JSON errors or an unset aepsInitiate, is printed, and
            // processing stops at the step that failed.
            e.printStackTrace()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; otherwise the bus would keep a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }
}
