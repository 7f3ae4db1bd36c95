/*
 * Shows a list of affiliate customers loaded through WalletViewModel, with an optional row of
 * category chips above it. onViewCreated gets the view model, registers the commissionData
 * observer, triggers the first fetch with the current filter, and then wires up swipe-to-refresh.
 * Each emission is a pair: first is a total amount and second is the customer list. The customer
 * adapter is rebuilt on every emission, but the category row is built only from the first
 * non-empty list. Tapping a category stores its id in filter and fetches again, and each customer
 * row can send a prepared reminder by WhatsApp or SMS.
 */
package app.services

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.WalletViewModel
import app.preference.PreferenceUtil
import app.share.ShareUtils
import app.ui.BaseFragment
import app.ui.GenericAdapter
import app.ui.binding.AffiliateCustomerBinding
import app.ui.binding.CustomerFragmentBinding
import app.ui.binding.RechargePlanTypeBinding
import utils.DateUtils
import utils.ViewUtils
import com.app.mfpay.R
import com.app.mfpay.model.AFFCustomer
import com.app.mfpay.model.BaseModel

class AffiliateFragment : BaseFragment() {

    private lateinit var binding: CustomerFragmentBinding
    private lateinit var viewModel: WalletViewModel
    /**
     * Category entries, with the "ALL" entry first; once filled, the list is never cleared, so
     * later emissions skip building the category row.
     */
    private val items = mutableListOf<BaseModel>()
    /**
     * Category id sent with every fetch. Choosing the "ALL" entry sets it back to its starting
     * value, because that entry carries the same id.
     */
    private var filter = ""

    companion object {
        fun create() = AffiliateFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomerFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
        observeCustomers()
        setupRefresh()
    }

    private fun observeCustomers() {
        observeViewModel(viewModel, false)
        viewModel.commissionData.observe(viewLifecycleOwner) {
            // The spinner stops on every emission, whether the list is empty or not, so a
            // pull-to-refresh always ends.
            binding.swipeRefresh.isRefreshing = false

            if (it.second.isNullOrEmpty()) {
                ViewUtils.show(binding.tvNoData)
                ViewUtils.hide(binding.rvList)
            } else {
                ViewUtils.hide(binding.tvNoData)
                ViewUtils.show(binding.rvList)

                // Only build category adapter once
                if (items.isEmpty()) {
                    // Keeps one entry per sellEarnId, and the first name seen for an id wins. For
                    // example, customers with ids A, B, A give the items ALL, A, B.
                    val hasId = mutableMapOf<String?, String?>()
                    items.add(BaseModel("", "ALL"))
                    it.second.forEach { customer ->
                        if (hasId[customer.sellEarnId] == null) {
                            hasId[customer.sellEarnId] = customer.sellEarnName
                            items.add(BaseModel(customer.sellEarnId, customer.sellEarnName))
                        }
                    }

                    // Show category list only if more than 2 items
                    if (items.size > 2) {
                        // The selected position is shared by every binder and click lambda of this
                        // adapter. It starts at 0, so "ALL" is highlighted first.
                        var id = 0
                        val adapter = GenericAdapter<BaseModel>().apply {
                            setItems(items)
                            setItemBinder { item, pos, viewBinding ->
                                val itemBinding = viewBinding as RechargePlanTypeBinding
                                itemBinding.tvTitle.text = item.message
                                // Highlight the currently selected category
                                if (id == pos) {
                                    itemBinding.container.setBackgroundResource(R.drawable.bg_primary_radius_semi_border)
                                } else {
                                    itemBinding.container.setBackgroundResource(R.color.white)
                                }
                                itemBinding.root.setOnClickListener {
                                    // The old row is refreshed before id changes and the new row
                                    // after, so the old row rebinds as white and the new one
                                    // rebinds as highlighted. For example, with 0 selected,
                                    // tapping position 2 rebinds rows 0 and 2.
                                    this.notifyItemChanged(id)
                                    id = pos
                                    this.notifyItemChanged(pos)
                                    // The filter is stored before fetching, so a later
                                    // swipe-refresh asks for the same category.
                                    filter = item.status
                                    viewModel.fetchCustomerDetails(filter)
                                }
                            }
                            setViewHolderFactory { parent ->
                                RechargePlanTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                            }
                        }
                        binding.rvCustomerType.adapter = adapter
                        ViewUtils.show(binding.rvCustomerType)
                        ViewUtils.show(binding.tvAmount)
                    } else {
                        ViewUtils.hide(binding.rvCustomerType)
                        ViewUtils.hide(binding.tvAmount)
                    }
                }

                // A blank total is shown as a zero amount instead of a bare currency sign.
                binding.tvAmount.text = "\u20b9" + it.first.ifBlank { "0" }
                // The cast requires the emitted list to be a MutableList at runtime.
                buildAdapter(it.second as MutableList<AFFCustomer>)
            }
        }

        viewModel.fetchCustomerDetails(filter)
    }

    private fun buildAdapter(customers: List<AFFCustomer>) {
        binding.rvList.adapter = GenericAdapter<AFFCustomer>().apply {
            setItems(customers)
            setItemBinder { item, _, viewBinding ->
                val itemBinding = viewBinding as AffiliateCustomerBinding
                itemBinding.customerName.text = item.name
                itemBinding.amount.text = "\u20b9" + item.merchantExpectComm
                // All three date fields come from createdAt, parsed with the API format. Only the
                // time-and-date field keeps the time.
                itemBinding.dateTime.text = DateUtils.convertDate(DateUtils.apiFormat(), DateUtils.dateTimeFormat(), item.createdAt)
                itemBinding.lastUpdateDate.text = DateUtils.convertDate(DateUtils.apiFormat(), DateUtils.dateFormat(), item.createdAt)
                itemBinding.nextUpdateDate.text = DateUtils.convertDate(DateUtils.apiFormat(), DateUtils.dateFormat(), item.createdAt)
                itemBinding.productName.text = item.sellEarnName

                itemBinding.smsImage.setOnClickListener {
                    // Type 2 selects the SMS path and type 1 selects WhatsApp, matching the
                    // branches in sendReminder.
                    sendReminder(item, 2)
                }

                itemBinding.whatsAppImage.setOnClickListener {
                    sendReminder(item, 1)
                }
            }
            setViewHolderFactory { parent ->
                AffiliateCustomerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }

    private fun sendReminder(customer: AFFCustomer, type: Int) {
        // The sender's saved name signs the message on its last line.
        val name = PreferenceUtil.getString("user_name")
        val msg = "Hi ${customer.name}\n" +
                "Your ${customer.sellEarnName} application is incomplete. Please use the below link to complete the application.\n" +
                "${customer.link}\n" +
                "IF you have any questions or need assistance , please do not hesitate to reach out.\n" +
                "Your Financial Adviser.\n" +
                name

        // Any type other than 1 falls through to SMS.
        if (type == 1) {
            ShareUtils.sendWhatsAppText(requireActivity(), "" + customer.mobile, msg)
        } else {
            // ACTION_SENDTO with an smsto: URI targets messaging apps, and the sms_body extra
            // pre-fills the text for the customer's number.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("smsto:${customer.mobile}")
                putExtra("sms_body", msg)
            }
            startActivity(intent)
        }
    }

    private fun setupRefresh() {
        // A refresh reuses whichever category was last tapped.
        binding.swipeRefresh.setOnRefreshListener{
            viewModel.fetchCustomerDetails(filter)
        }
    }
}
