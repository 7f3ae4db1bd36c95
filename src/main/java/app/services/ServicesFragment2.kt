/*
 * Hosts the home screen: it shows the stored user name and address, the wallet balances and three
 * lists that the WalletViewModel loads (services, affiliate departments and quick links), and it
 * starts the money flows. onViewCreated creates the view model. setupObservers then attaches one
 * observer per LiveData and calls loadAllSections. Each list result hides that section's shimmer
 * and fills a GenericAdapter. Service taps go through handleServiceClick, which either opens a
 * screen or asks the view model to initiate AEPS or micro ATM; the initiation observers then
 * launch the SDK activities. Micro ATM results come back through onActivityResult and AEPS results
 * through the EventBus subscriber. Both are reported to the view model and shown as receipts by
 * TxnResultHandler. The loading flag, transType and amount are shared across these paths.
 */
package app.services

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.auth.WalletViewModel
import app.share2.Logger.log
import app.preference.PreferenceUtil
import app.ui.BindableSpinnerAdapter
import app.ui.BaseFragment
import app.ui.GenericAdapter
import app.ui.binding.BankListItemBinding
import app.ui.binding.BottomAddBankBinding
import app.ui.binding.BottomCommissionSettleBinding
import app.ui.binding.FragmentHomeBinding
import app.ui.binding.HomeServicesItemBinding
import app.ui.binding.HomeServicesChildItemBinding
import app.ui.binding.LayoutBottomSheetFingMatmBinding
import utils.JsonUtils.getString
import utils.ViewUtils.getText
import utils.hide
import utils.ViewUtils.isEmpty
import utils.isEmptyText
import utils.loadImage
import utils.loadImageRes
import utils.openActivity
import utils.openActivityWithExtra
import utils.setOnItemSelected
import utils.setOnSafeClickListener
import utils.setVisible
import utils.show
import utils.textLength
import utils.tsf
import com.app.mfpay.R
import com.app.mfpay.model.AFDepartment
import com.app.mfpay.model.AepsInitiate
import com.app.mfpay.model.CategoryListItem
import com.app.mfpay.model.ExtraService
import com.app.mfpay.model.FundBankModel
import com.app.mfpay.model.ServiceModel
import com.app.mfpay.model.TransferMode
import com.app.mfpay.model.UserBank
import com.app.mfpay.ui.ContactUs
import com.app.mfpay.ui.MainActivity
import com.app.mfpay.ui.affliate.AffiliateProduct
import com.app.mfpay.ui.bbps.BbpsProviderList
import com.app.mfpay.ui.payout.ActivityBenList
import com.app.mfpay.ui.quicklink.QuickLinkAll
import com.app.mfpay.ui.recharge.ActivityEnterNumber
import com.birjuvachhani.locus.observeOnce
import com.google.android.material.bottomsheet.BottomSheetDialog
import welsabex.mobile.sdk.ui.WelsaBexMainActivity
import pritelio.mobile.sdk.ui.XMatmTxn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import util.TabLauncher.openInChromeTab

class ServicesFragment2 : BaseFragment() {

    /**
     * Set in onCreateView and read by every view step afterwards, so nothing may touch it before
     * the view exists.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * Assigned in onViewCreated, not onCreate; onResume and all observers rely on the view having
     * been created first.
     */
    private lateinit var viewModel: WalletViewModel

    /**
     * Either "BE" or "CW", chosen in the micro ATM sheet; it is sent as the txnType extra and
     * reused as the fallback transType when the result is handled.
     */
    private var transType = "BE"
    /**
     * Text amount for the micro ATM flow: "0" for "BE", the entered value for "CW". It is sent as
     * an extra and used as the fallback txnAmount in the result.
     */
    private var amount = "0"

    /**
     * Copied from the matmInit result so that onActivityResult can add a clientRefId when the SDK
     * data lacks one.
     */
    private lateinit var matmClientRefId: String
    /**
     * Kept from the aepsInitiate result so that an AEPS response without data can be tagged with
     * its clientRefId and mobile number.
     */
    private lateinit var aepsInitiateModel: AepsInitiate

    // While true, the view model's progress dialog is not shown
    private var loading = true
    /**
     * Clears loading so that the view model's progress dialog can show, then hands the flag and
     * message to TxnResultHandler.showRemitterRegistration. Move fund and the "payout" service
     * call it with the defaults (false, ""); a beneficiaryMobile result calls it with (true,
     * mobile).
     */
    private fun refreshData(isLoading: Boolean = false, message: String = "") {
        loading = false
        TxnResultHandler.showRemitterRegistration(this,isLoading,message,viewModel)
    }

    /**
     * Plain factory; create builds an instance with no arguments bundle.
     */
    companion object ServicesFragmentFactory {
        fun create() = ServicesFragment2()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The balance is fetched again on every resume, so returning from an SDK or other screen
        // shows fresh wallet totals.
        viewModel.fetchWalletBalance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, so results posted while the SDK screen is in front still arrive.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate; without it EventBus would keep delivering to, and
        // referencing, a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, not to the hosting
        // activity, so its data is not shared with sibling fragments.
        viewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        binding.tvSAddress.setText(PreferenceUtil.getString("address"))
        binding.tvSName.setText(PreferenceUtil.getString("user_name"))
        // Must follow the view model assignment, because it observes the view model's LiveData and
        // triggers the first section loads.
        setupObservers()

        binding.tvTxnReportBtn.setOnClickListener {
            TxnResultHandler.showReportList(this)
        }

        binding.secCommission.setOnClickListener {
            showWalletSheet()
        }
        binding.secMoveFund.setOnClickListener {
            // The move fund button starts the remitter registration flow through refreshData with
            // its default arguments.
            refreshData()
        }
        binding.secAddFund.setOnClickListener {
            // The answer arrives through the fundBanks observer, which opens the load-fund dialog.
            viewModel.fetchFundBanks()
        }
        binding.imgSupport.setOnClickListener {
            openActivity(ContactUs::class.java)
        }

    }

    // Section "1" is the service list, "3" the quick links, anything else the affiliate departments
    private fun setSectionLoading(isLoading: Boolean, section: String) {
        // The pull-to-refresh spinner is stopped only when a section finishes, not when loading
        // starts.
        if (!isLoading)
            binding.swipeRefresh.setRefreshing(false)
        // Mirrors the last section call. After loadAllSections the flag is true, and the first
        // section result to arrive sets it back to false, even if the other two are still pending.
        loading = isLoading
        if (section == "1") {
            setVisible(binding.secShimmer, isLoading)
            binding.secShimmer.showShimmer(isLoading)
            setVisible(binding.rvService, !isLoading)
        } else if (section == "3") {
            setVisible(binding.secShimmerExtraService, isLoading)
            binding.secShimmerExtraService.showShimmer(isLoading)
            setVisible(binding.secServiceLinkBinding.rvItems, !isLoading)
        } else {
            setVisible(binding.secShimmerBooking, isLoading)
            binding.secShimmerBooking.showShimmer(isLoading)
            setVisible(binding.rvAfService, !isLoading)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupObservers() {
        observeViewModel(viewModel, false)
        // The progress dialog follows the view model's loading state only while loading is false;
        // during section loads the shimmers stand in for it.
        viewModel.loading.observe(viewLifecycleOwner) { state ->
            if (!loading) {
                if (state)
                    showProgress()
                else
                    dismissProgressDialog()
            }
        }

        // Pull-to-refresh reloads the balance and all three sections together.
        binding.swipeRefresh.setOnRefreshListener() {
            viewModel.fetchWalletBalance()
            loadAllSections()
        }

        viewModel.services.observe(viewLifecycleOwner) {
            setSectionLoading(false, "1")
            // The list is cast to MutableList before it is shown.
            showServiceList(it as MutableList<ServiceModel>)
        }

        viewModel.departments.observe(viewLifecycleOwner) {
            setSectionLoading(false, "2")
            showAffiliateDepartments(it as MutableList<AFDepartment>)
        }

        viewModel.extraServices.observe(viewLifecycleOwner) {
            setSectionLoading(false, "3")
            showQuickLinks(it as MutableList<ExtraService>)
        }
        viewModel.aepsInitiate.observe(viewLifecycleOwner) {
            // Stored before the SDK screen is launched so that onAepsSDkResponse can use it later.
            aepsInitiateModel = it
            // Started with startActivity, not for a result: the AEPS outcome comes back as a
            // JSONObject on EventBus.
            val intent = Intent(requireActivity(), WelsaBexMainActivity::class.java)
            intent.putExtra("mobile", it.mobileNo)
            intent.putExtra("appId", it.appId)
            intent.putExtra("appSecret", it.appSecret)
            intent.putExtra("clientRefId", it.clientRefId)
            startActivity(intent)
        }
        viewModel.matmInit.observe(viewLifecycleOwner) { model ->
            matmClientRefId = "${model.clientRefId}"
            val intent = Intent(requireActivity(), XMatmTxn::class.java)
            intent.putExtra("merchantCode", model.merchantCode)
            intent.putExtra("mobile", model.mobileNo)
            intent.putExtra("appId", model.appId)
            intent.putExtra("appSecret", model.appSecret)
            intent.putExtra("clientRefId", model.clientRefId)
            intent.putExtra("txnType", transType)
            intent.putExtra("amount", amount)
            // The request code 5001 is the one onActivityResult matches to handle this result.
            startActivityForResult(intent, 5001)
        }
        viewModel.walletBalance.observe(viewLifecycleOwner) {
            // The total starts at 0.0 and is summed inside tsf; each of the four wallets is forced
            // non-null with !!. Example: aeps "100.5", main "200", reward "0", commission "49.5"
            // gives "₹ 350.0".
            var total = 0.0
            tsf {
                total = (it.aepsBalance!!.toDouble() + it.mainWallet!!.toDouble() +
                        it.rewardWallet!!.toDouble() + it.commissionWallet!!.toDouble())
            }
            binding.tvTotalBal.setText("₹ $total")
            // The reward and commission values are shown without the rupee sign, unlike the other
            // balances.
            binding.tvReward.setText("${it.rewardWallet}")
            binding.tvCommissionWallet.setText("${it.commissionWallet}")
            binding.tvAepsWallet.setText("₹ ${it.aepsBalance}")
            binding.tvMainWallet.setText("₹ ${it.mainWallet}")
        }
        viewModel.beneficiaryMobile.observe(viewLifecycleOwner) {
            // A beneficiary mobile reopens the registration flow with isLoading true and the
            // mobile passed as the message.
            refreshData(true,it)
        }
        viewModel.registrationResult.observe(viewLifecycleOwner) {
            showToast(it.message, 1)
            // The registration status is passed on to fetchBeneficiary; its list result opens
            // ActivityBenList through the observer below.
            viewModel.fetchBeneficiary(it.status)
        }
        viewModel.beneficiaryList.observe(viewLifecycleOwner) {
            val intent = Intent(requireActivity(), ActivityBenList::class.java)
            intent.putExtra("mobile", it.mobile)
            startActivity(intent)

        }
        viewModel.fundBanks.observe(viewLifecycleOwner) {
            showTransferModes(it)
        }
        viewModel.loadWalletResult.observe(viewLifecycleOwner) {
            // Load-wallet and move-fund results are both shown with the same bottom-sheet call and
            // an empty callback.
            showErrorBottomSheet(it, 2, false) {}
        }

        viewModel.moveFundResult.observe(viewLifecycleOwner) {
            showErrorBottomSheet(it, 2, false) {}
        }

        viewModel.bankAccountResult.observe(viewLifecycleOwner) {
            showToast(it, 1)
            // After a bank is added the settlement sheet reopens, so the user can pick the new
            // account; the add-bank icon closes that sheet before opening the add form.
            showWalletSheet()
        }

        loadAllSections()
    }

    private fun showTransferModes(pair: Pair<List<FundBankModel>, List<TransferMode>>) {

        // Passes the fund banks, the transfer modes and the QR base URL; whatever the dialog
        // returns is forwarded to loadWallet, whose result reaches the loadWalletResult observer.
        TxnResultHandler.showLoadFundDialog(this,pair,viewModel.qrBaseUrl,) {
            viewModel.loadWallet(it)
        }
    }

    private fun showWalletSheet() {
        // The sheet's state lives in locals captured by its listeners, so each opening starts with
        // WALLET and no bank.
        var selectedBank: UserBank? = null
        var transferType = "WALLET"
        val binding = BottomCommissionSettleBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(),R.style.BottomCurvedSheetDialogTheme)
        dialog.setContentView(binding.root)

        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        // Both bank sections stay hidden until the bank radio button is chosen.
        hide(binding.secBankDetails)
        hide(binding.secBank)
        binding.rbBank.setOnClickListener {
            transferType = "BANK"
            show(binding.secBank)
            hide(binding.secBankDetails)
            // Every tap on the bank option fetches again and adds a one-time observer for the next
            // userBanks value.
            viewModel.fetchUserBanks()
            viewModel.userBanks.observeOnce { banks ->
                setVisible(binding.imgAddBank, banks.size < 3)
                val adapter = BindableSpinnerAdapter(
                    requireContext(),
                    banks,
                    { inflater, parent ->
                        BankListItemBinding.inflate(inflater, parent, false)
                    }
                ) { item, binding ->
                    binding.bankName.setText(item.bankName)
                }
                binding.etBank.setAdapter(adapter)
                binding.etBank.setOnItemSelected { position ->
                    selectedBank = banks[position]
                    show(binding.secBankDetails)
                    binding.tvAccountDetails.setText(
                        "Account: ${selectedBank?.accountNumber}\n" +
                                "IFSC: ${selectedBank?.ifsc}\n" +
                                "Bank: ${selectedBank?.bankName}\n" +
                                "Status: ${selectedBank?.status}"
                    )
                }
                // The first bank is preselected so that Continue works without a manual pick; an
                // empty list leaves selectedBank null and Continue then asks for a bank.
                if (banks.isNotEmpty()) {
                    selectedBank = banks[0]
                    val details = "Account: ${selectedBank?.accountNumber}\n" +
                            "IFSC: ${selectedBank?.ifsc}\n" +
                            "Bank: ${selectedBank?.bankName}\n" +
                            "Status: ${selectedBank?.status}"
                    show(binding.secBankDetails)
                    binding.tvAccountDetails.setText(details)
                }
            }

        }
        binding.imgAddBank.setOnClickListener {
            dialog.dismiss()
            showAddBankSheet()
        }

        // Checks run in order: a bank (for BANK only), a non-empty amount, then a pin of exactly 4
        // characters. The first failure shows a toast and keeps the sheet open.
        binding.btnContinue.setOnSafeClickListener {
            if (transferType == "BANK" &&
                selectedBank == null
            ) {
                showToast("Please select Bank", 2)
                return@setOnSafeClickListener
            }
            if (isEmpty(binding.etAmount)) {
                showToast("Please enter amount", 2)
                return@setOnSafeClickListener
            }
            if (isEmpty(binding.etPin) || textLength(binding.etPin) != 4) {
                showToast("Please enter valid pin", 2)
                return@setOnSafeClickListener
            }

            dialog.dismiss()
            // The type starts as "wallet" and is overwritten with "bank", together with the
            // account fields, when the bank option was chosen.
            var data = JSONObject()
            data.put("type", "wallet")

            if (transferType == "BANK") {
                data.put("ifsc", selectedBank?.ifsc)
                data.put("bank", selectedBank?.bankName)
                data.put("accountNo", selectedBank?.accountNumber)
                data.put("type", "bank")
            }

            // Amount and pin are sent as the raw field text; the amount is not checked beyond
            // being non-empty.
            data.put("amount", getText(binding.etAmount))
            data.put("pin", getText(binding.etPin))
            viewModel.moveFund(data)
        }

        binding.rbWallet.setOnClickListener {
            transferType = "WALLET"
            hide(binding.secBank)
        }
        // Not cancelable, so only Cancel, the add-bank icon or a valid Continue closes the sheet.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showAddBankSheet() {
        val binding = BottomAddBankBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(),R.style.BottomCurvedSheetDialogTheme)
        dialog.setContentView(binding.root)

        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        // Each of the four fields only has to be non-empty; the account number and IFSC format are
        // not checked here.
        binding.continueButton.setOnSafeClickListener {
            if (isEmpty(binding.nameInput)) {
                showToast("Please enter name", 2)
                return@setOnSafeClickListener
            }
            if (isEmpty(binding.bankNameInput)) {
                showToast("Please enter bank name", 2)
                return@setOnSafeClickListener
            }

            if (isEmpty(binding.accountNumberInput)) {
                showToast("Please enter account number", 2)
                return@setOnSafeClickListener
            }

            if (isEmpty(binding.ifscInput)) {
                showToast("Please enter ifsc", 2)
                return@setOnSafeClickListener
            }
            dialog.dismiss()
            var data = JSONObject()
            data.put("name", getText(binding.nameInput))
            data.put("bankname", getText(binding.bankNameInput))
            data.put("accountnumber", getText(binding.accountNumberInput))
            data.put("ifsc", getText(binding.ifscInput))

            // The result comes back through bankAccountResult, which shows a toast and reopens the
            // settlement sheet.
            viewModel.addBankAccount(data)
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun loadAllSections() {
        // Set before the fetches so that the view model's loading emissions do not open the
        // progress dialog while the shimmers are showing.
        loading = true
        setSectionLoading(true, "1")
        viewModel.fetchServices()
        setSectionLoading(true, "2")
        viewModel.fetchDepartments()
        setSectionLoading(true, "3")
        viewModel.fetchExtraServices()
    }

    private fun showMicroAtmSheet() {
        // Reset on every opening, so a previous cash-withdrawal choice does not carry over.
        transType = "BE"
        val binding = LayoutBottomSheetFingMatmBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(),R.style.BottomCurvedSheetDialogTheme)
        dialog.setContentView(binding.root)

        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.radioBE.setOnClickListener {
            transType = "BE"
            hide(binding.secAmount)
        }
        binding.radioCW.setOnClickListener {
            transType = "CW"
            show(binding.secAmount)
        }
        // Balance enquiry always sends amount "0". Cash withdrawal needs an amount of at least 10;
        // a non-integer entry is rejected.
        binding.btnContinue.setOnClickListener {
            if (transType == "BE")
                amount = "0"
            else {
                amount = getText(binding.etAmount)
                // Examples: "9" and "abc" (read as 0) are rejected, and "10" is accepted.
                if (amount.isEmptyText() || (amount.toIntOrNull() ?: 0) < 10) {
                    showToast("Please enter amount",2)
                    return@setOnClickListener
                }
            }
            dialog.dismiss()
            // Clears loading so that the initiation request shows the progress dialog; its result
            // launches XMatmTxn through the matmInit observer.
            loading = false
            viewModel.initiateMatm(transType, amount)
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showAffiliateDepartments(list: List<AFDepartment>) {
        val adapter = GenericAdapter<AFDepartment>()
        adapter.setItems(list)
        adapter.setItemBinder { item, position, binding ->
            binding as HomeServicesItemBinding
            binding.tvServiceHeader.setText(item.label)
            // An empty adapter is still set for a department without categories, so a recycled row
            // does not keep the previous department's items.
            if (item.categoryList.isNullOrEmpty()) {
                showCategoryList(ArrayList<CategoryListItem>(), binding.rvItems)
            } else {
                showCategoryList(item.categoryList, binding.rvItems)
            }
            // The as? cast means the tap does nothing when the host is not MainActivity; the
            // department's position is passed along with true.
            binding.tvServiceMore.setOnClickListener {
                (requireActivity() as? MainActivity)
                    ?.selectTab(R.id.affiliate, position, true)
            }
        }
        adapter.setViewHolderFactory { parent ->
            HomeServicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        binding.rvAfService.setAdapter(adapter)
    }

    private fun showCategoryList(list: List<CategoryListItem>, view: RecyclerView) {
        val adapter = GenericAdapter<CategoryListItem>()
        adapter.setItems(list)
        adapter.setItemBinder { item, position, binding ->
            binding as HomeServicesChildItemBinding
            // The icon URL is a fixed media host plus the item's img value.
            loadImage(binding.imgIcon, "https://media.example/catalog/" + item.img)
            binding.tvServiceMore.setText(item.label)
            binding.root.setOnClickListener {
                // Only an exact "Insurance" label is blocked; every other category opens
                // AffiliateProduct.
                if (item.label == "Insurance") {
                    showToast("Under Development", 2)
                } else {
                    val intent = Intent(requireActivity(), AffiliateProduct::class.java)
                    // Label and id are passed as template strings, so null values arrive as the
                    // text "null".
                    intent.putExtra("title", "${item.label}")
                    intent.putExtra("depId", "${item.id}")
                    startActivity(intent)
                }
            }
        }
        adapter.setViewHolderFactory { parent ->
            HomeServicesChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        view.setAdapter(adapter)
    }

    private fun showQuickLinks(list: List<ExtraService>) {
        // An empty list hides the whole quick-link block and sets no adapter.
        if (list.isEmpty()) {
            hide(binding.secQuickLink)
            return
        }
        show(binding.secQuickLink)
        binding.secServiceLinkBinding.tvServiceHeader.setText("Quick Links")
        // The "more" link appears only above five items; with 6 it shows, with 5 it does not.
        setVisible(binding.secServiceLinkBinding.tvServiceMore, list.size > 5)

        binding.secServiceLinkBinding.tvServiceMore.setOnClickListener {
            startActivity(Intent(requireActivity(), QuickLinkAll::class.java))
        }
        val adapter = GenericAdapter<ExtraService>()
        adapter.setItems(list)
        adapter.setItemBinder { item, position, binding ->
            binding as HomeServicesChildItemBinding
            // Items without an image get the bundled browser icon; otherwise the image path is
            // appended to the view model's baseUrl.
            if (item.image.isEmptyText()) {
                loadImageRes(binding.imgIcon, R.drawable.ic_browser)
            } else {
                val url = "${viewModel.baseUrl}/${item.image}"
                log("url : $url")
                loadImage(binding.imgIcon, url)
            }
            binding.tvServiceMore.setText(item.title)
            binding.root.setOnClickListener {
                // Items without a redirect URL do nothing when tapped.
                if (!item.redirectUrl.isEmptyText()) {
                    val url = "${item.redirectUrl}"
                    openInChromeTab(url, requireActivity())
                }
            }
        }
        adapter.setViewHolderFactory { parent ->
            HomeServicesChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        binding.secServiceLinkBinding.rvItems.setAdapter(adapter)
    }

    private fun showServiceLinks(list: List<ServiceModel>, view: RecyclerView) {
        val adapter = GenericAdapter<ServiceModel>()
        adapter.setItems(list)
        adapter.setItemBinder { item, position, binding ->
            binding as HomeServicesChildItemBinding
            loadImage(binding.imgIcon, item.iconUrl)
            binding.tvServiceMore.setText(item.serviceName)
            binding.root.setOnClickListener {
                // Every sub-service tap is routed through handleServiceClick.
                handleServiceClick(item)
            }
        }
        adapter.setViewHolderFactory { parent ->
            HomeServicesChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        view.setAdapter(adapter)

    }

    private fun handleServiceClick(item: ServiceModel) {
        // Only the exact status "active" opens anything; otherwise the item's remark is shown, or
        // "Coming Soon" when the remark is empty.
        if (item.isActive == "active") {
            // The slug is lowercased before matching; slugs not listed here fall through to the
            // generic provider list below.
            when (item.serviceSlug?.lowercase()) {
                "aeps" -> {
                    // Clears loading so the initiation shows progress; the aepsInitiate observer
                    // then launches the AEPS SDK.
                    loading = false
                    viewModel.fetchAepsInitiate()
                    return
                }

                "dmt" -> {
                    showToast("Under Development",2)
                    return
                }

                "payout" -> {
                    refreshData()
                    return
                }

                "microatm" -> {
                    showMicroAtmSheet()
                    return
                }

                "mobile" -> {
                    openActivityWithExtra(ActivityEnterNumber::class.java, "MOBILE")
                    return
                }
                "dth" -> {
                    openActivityWithExtra(ActivityEnterNumber::class.java, "DTH")
                    return
                }
            }

            if (item.serviceSlug.isEmptyText()) {
                showToast("Type is not available", 3)
            } else {
                // Any other non-empty slug opens BbpsProviderList with the slug as its extra.
                openActivityWithExtra(BbpsProviderList::class.java, "${item.serviceSlug}")
            }
        } else {
            showToast(
                if (item.serviceRemark.isEmptyText()) "Coming Soon" else item.serviceRemark,
                2
            )
        }
    }

    private fun showServiceList(list: List<ServiceModel>) {
        val adapter = GenericAdapter<ServiceModel>()
        adapter.setItems(list)
        adapter.setItemBinder { item, position, binding ->
            binding as HomeServicesItemBinding
            binding.tvServiceHeader.setText(item.serviceName)
            hide(binding.tvServiceMore)
            // A service without sub-services still gets an empty adapter; the "more" link shows
            // only when there are more than 5 sub-services.
            if (item.subService.isNullOrEmpty()) {
                showServiceLinks(ArrayList<ServiceModel>(), binding.rvItems)
            } else {
                if (item.subService.size > 5)
                    show(binding.tvServiceMore)
                showServiceLinks(item.subService, binding.rvItems)
            }
            binding.tvServiceMore.setOnClickListener {
                (requireActivity() as? MainActivity)?.selectTab(R.id.service, position, false)
            }
        }
        adapter.setViewHolderFactory { parent ->
            HomeServicesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        binding.rvService.setAdapter(adapter)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        log("\n\n################################")
        log("Method onActivityResult called")
        // Result of the micro ATM transaction screen
        if (requestCode == 5001) {
            // Retrieving data based on key
            var d = JSONObject()
            var success = false
            // A null intent or a missing extra is read as an empty string.
            val status = data?.getStringExtra("status") ?: ""
            val message = data?.getStringExtra("message") ?: ""
            val responses = data?.getStringExtra("data") ?: ""
            // Only non-empty data counts as success and is parsed as a JSON object; otherwise the
            // SDK message is shown as an error sheet.
            if (responses.length > 0) {
                d = JSONObject(responses)
                success = true
            } else {
                showErrorBottomSheet("${message}", 3, false) {}
            }
            d.put("status", status)
            d.put("message", message)
            // Fallbacks are added only when the SDK data lacks the key, so the SDK's own values
            // take priority.
            if (!d.has("txnAmount"))
                d.put("txnAmount", amount)
            if (!d.has("transType"))
                d.put("transType", transType)
            if (!d.has("clientRefId"))
                d.put("clientRefId", matmClientRefId)

            // Every result, including a cancellation, is reported before anything is shown.
            viewModel.updateMatmTransaction(d)
            // Status "002" or a message containing "Back Pressed." (any case) shows the cancelled
            // sheet instead of a receipt. With empty data and status "002", both the error sheet
            // and this sheet are shown.
            if (status == "002" || message.contains(
                    "Back Pressed.", ignoreCase = true
                )
            ) {
                showErrorBottomSheet("Seems you have cancelled the transaction", 3, false) {}
            } else {
                if (success) {
                    TxnResultHandler.showMatmReceipt(this,d,status)
                }
            }
        }
        log("################################\n\n")
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAepsSDkResponse(responseObj: JSONObject) {
        log("###################### AEPS SDK RESULT ############################")
        log("on message received : $responseObj")
        try {
            var success = false
            val status = getString(responseObj, "status")
            val message = getString(responseObj, "message")
            var sdkData = responseObj
            // When data is present it is unwrapped (through "nameValuePairs" if present) and
            // tagged with status and message. Otherwise the raw response, tagged with the stored
            // clientRefId and mobile, is what gets reported.
            if (responseObj.has("data")) {
                sdkData = responseObj.getJSONObject("data")
                if (sdkData.has("nameValuePairs"))
                    sdkData = sdkData.getJSONObject("nameValuePairs")
                sdkData.put("status", status)
                sdkData.put("message", message)
                success = true
            } else {
                responseObj.put("clientRefId", aepsInitiateModel.clientRefId)
                responseObj.put("mobile", aepsInitiateModel.mobileNo)

                // "Back Pressed" is the cancel message, so no error sheet is shown for it.
                if (message != "Back Pressed")
                    showErrorBottomSheet("$message", 3, false) {}
            }
            // Set to true here, unlike the other flows, so no progress dialog appears while the
            // AEPS result is being reported.
            loading = true
            viewModel.updateAepsTransaction(sdkData)
            if (success) {
                TxnResultHandler.showAepsReceipt(this,sdkData,status,message)
            }
        } catch (e: Exception) {
            // Any failure while handling the response is only printed; no message is shown to the
            // user.
            e.printStackTrace()
        }
    }
}
