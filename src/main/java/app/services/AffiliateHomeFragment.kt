/*
 * A services screen with two panes: departments from the WalletViewModel fill a side menu, and the
 * chosen department's categories fill a second list, except categories whose label contains
 * "loan". Tapping a category opens AffiliateProduct. The position argument is read in onCreate. On
 * each view creation, onViewCreated builds the view model, registers observers and starts the
 * fetch. Each departments emission rebuilds the side menu through showDepartments. The highlighted
 * row lives in a local selectedItem that the side-menu click handlers share.
 */
package app.services

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.auth.WalletViewModel
import app.ui.BaseFragment
import app.ui.GenericAdapter
import app.ui.binding.HomeServicesChildItemBinding
import app.ui.binding.ServiceSideMenuBinding
import app.ui.binding.ServicesBinding
import utils.loadImage
import utils.setTextColorRes
import utils.setVisible
import com.app.mfpay.R
import com.app.mfpay.model.AFDepartment
import com.app.mfpay.model.CategoryListItem
import com.app.mfpay.ui.affliate.AffiliateProduct

class AffiliateHomeFragment : BaseFragment() {

    /**
     * Index of the department highlighted and loaded first; it stays 0 when the fragment has no
     * arguments.
     */
    private var position: Int = 0
    private lateinit var viewModel: WalletViewModel
    private lateinit var binding: ServicesBinding

    companion object {
        /**
         * Stores the index under "position", the key onCreate reads back.
         */
        fun newInstance(position: Int): AffiliateHomeFragment {
            val fragment = AffiliateHomeFragment()
            val args = Bundle()
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ServicesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel, which reads the lateinit viewModel.
        viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
        observeViewModel()
        setupListeners()
    }

    fun setupListeners() {

    }


    /**
     * Each call builds a new adapter and replaces the one on rvServiceItems, so the list shows
     * exactly the given categories.
     */
    private fun populateCategories(categoryList: List<CategoryListItem>) {

        val adapter = GenericAdapter<CategoryListItem>()
        adapter.setItems(categoryList)

        adapter.setViewHolderFactory { parent ->
            HomeServicesChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        adapter.setItemBinder { item, position, viewBinding ->
            val binding = viewBinding as HomeServicesChildItemBinding

            // The icon URL is a fixed base with the item's img appended.
            binding.imgIcon.loadImage("https://images.example/media/" + item.img)
            binding.tvServiceMore.text = item.label

            binding.root.setOnClickListener {

               openProductList(item, it)
            }
        }

        binding.rvServiceItems.adapter = adapter
    }

    /**
     * The product screen gets the category label as "title" and its id as "depId", both as
     * strings.
     */
    private fun openProductList(item: CategoryListItem, it: View) {
        val intent = Intent(requireActivity(), AffiliateProduct::class.java)
        intent.putExtra("title", item.label.toString())
        intent.putExtra("depId", item.id.toString())

        startActivity(intent)
    }

    private fun showDepartments(departments: List<AFDepartment>) {

        // Starts at the fragment's position and is captured by every row's click handler, so a tap
        // changes the highlight for all rows; each rebuild resets it to position.
        var selectedItem = position
        val adapter = GenericAdapter<AFDepartment>()
        adapter.setItems(departments)

        adapter.setViewHolderFactory { parent ->
            ServiceSideMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }

        adapter.setItemBinder { item, position, viewBinding ->
            val rvBinding = viewBinding as ServiceSideMenuBinding

            rvBinding.productName.text = item.label

            // Only the row whose index equals selectedItem shows both corners and the image and
            // uses the deep primary text colour; every other row gets white text.
            rvBinding.bottomCorner.setVisible(selectedItem == position)
            rvBinding.topCorner.setVisible(selectedItem == position)
            rvBinding.imageView2.setVisible(selectedItem == position)

            if (selectedItem == position) {
                rvBinding.productName.setTextColorRes(R.color.colorPrimary_Deep)
            } else {
                rvBinding.productName.setTextColorRes(R.color.white)
            }

            rvBinding.container.setOnClickListener {

                binding.tvServiceTitle.text = item.label

                // Refreshes the old row and then the new one so both rebind. With selectedItem 0
                // and a tap on row 2, rows 0 and 2 redraw and only row 2 stays highlighted.
                adapter.notifyItemChanged(selectedItem)
                selectedItem = position
                adapter.notifyItemChanged(selectedItem)

                val nonLoanCategories = ArrayList<CategoryListItem>()
                val categories = item.categoryList
                if (!categories.isNullOrEmpty()) {
                    for (category in categories) {
                        // Every category label must be non-null here, because the !! throws
                        // otherwise; labels such as "Car Loan" are dropped.
                        if (category.label!!.contains("loan", ignoreCase = true).not()) {
                            nonLoanCategories.add(category)
                        }
                    }
                }
                populateCategories(nonLoanCategories)
            }
        }

        binding.rvService.adapter = adapter

        // load the selected department's categories by default
        val categories = departments.getOrNull(position)?.categoryList
        if (!categories.isNullOrEmpty()) {
            binding.tvServiceTitle.text = departments[position].label

            // Filter out categories that contains "loan" text
            val nonLoanCategories = ArrayList<CategoryListItem>()
            for (category in categories) {
                if (category.label!!.contains("loan", ignoreCase = true).not()) {
                    nonLoanCategories.add(category)
                }
            }

            populateCategories(nonLoanCategories)
        }
    }

    fun observeViewModel() {
        observeViewModel(viewModel, false)

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.setVisible(it)
        }

        // Every new departments value rebuilds the side menu and reloads the department at
        // position.
        viewModel.departments.observe(viewLifecycleOwner) {
            showDepartments(it as MutableList<AFDepartment>)
        }

        // Runs after the observers are registered, and again each time the view is recreated.
        viewModel.fetchDepartments()
    }
}
