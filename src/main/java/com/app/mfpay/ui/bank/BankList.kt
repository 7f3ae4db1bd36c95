/*
 * Shows a searchable list of banks and hands the tapped bank's id and name back to the calling
 * screen as an activity result. initViewModel must run before observeBankList, because both
 * lateinit fields are read there. Each emission of the view model's bank list goes to setupList,
 * which builds a fresh adapter. Typing in the search box filters that list. Tapping a row sets
 * RESULT_OK with the extras and finishes the activity.
 */
package com.app.mfpay.ui.bank

import app.ui.GenericAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.app.mfpay.base.BaseActivity
import com.app.mfpay.database.AppDatabase
import com.app.mfpay.model.BankModel
import app.dao.BankDao
import app.ui.binding.BankListItemBinding
import app.ui.binding.SelectBankBinding
import utils.addFocusChangedListener
import utils.addTextChangedListener
import utils.setEnabledState
import utils.textValue
import app.auth.BankTransferViewModel

class BankList : BaseActivity() {

    private lateinit var viewModel: BankTransferViewModel
    private lateinit var dao: BankDao

    /**
     * Inflated on first access, which happens when onCreate calls setContentView. NONE skips
     * synchronization.
     */
    private val binding by lazy(
        LazyThreadSafetyMode.NONE,
        BindingInflater(this)
    )

    private var selectedPosition = -1

    private class BindingInflater(private val activity: Activity) :
        () -> SelectBankBinding {
        override fun invoke(): SelectBankBinding {
            return SelectBankBinding.inflate(activity.layoutInflater)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setupList(banks: List<BankModel>) {

        val adapter = GenericAdapter<BankModel>().apply {
            setItems(banks)
            setItemBinder { item, _, viewBinding ->
                val itemBinding = viewBinding as BankListItemBinding
                itemBinding.bankName.text = item.bankName
                itemBinding.root.setOnClickListener {
                    val returnIntent = Intent().apply {
                        // The !! throws if the model's id or name is null. Both values are
                        // returned under the keys bankId and bankName.
                        putExtra("bankId", item.id!!)
                        putExtra("bankName", item.bankName!!)
                    }
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
            setViewHolderFactory {
                BankListItemBinding.inflate(LayoutInflater.from(it.context), it, false)
            }
        }

        binding.bankRecycler.adapter = adapter
        binding.bankRecycler.isNestedScrollingEnabled = false

        // Search
        binding.searchBank.setText("")
        // The list is always filtered from the full banks list, so deleting characters brings rows
        // back, and an empty query shows every bank. For example, the query "ab" matches "Abc
        // Bank" because both sides are lowercased.
        binding.searchBank.addTextChangedListener { _ ->
            selectedPosition = -1
            val query = binding.searchBank.textValue().lowercase()

            val filtered = banks
                .filter { it.bankName!!.lowercase().contains(query) }

            adapter.setItems(filtered)
            adapter.notifyDataSetChanged()
        }

    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BankTransferViewModel::class.java]
        dao = AppDatabase.getInstance(this).bankDao()
    }

    override fun bindListeners() {
        binding.imgBack.setOnClickListener {
            navigateBack()
        }
        binding.searchBank.addFocusChangedListener { hasFocus ->
            binding.searchBank.setEnabledState(hasFocus)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }


    override fun observeBankList() {
        observeViewModel(viewModel)
        // Every emission rebuilds the adapter from the new list.
        viewModel.bankList.observe(this) { banks ->
            setupList(banks as MutableList<BankModel>)
        }
        // The load is requested after the observer is attached, so its result reaches setupList.
        viewModel.loadBanks(dao)
    }

}
