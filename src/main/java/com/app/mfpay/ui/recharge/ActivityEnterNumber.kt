/*
 * Reads the type once in initData and uses it for the title, the field rule and the next screen,
 * so any value other than MOBILE is handled as DTH throughout. The next screen opens only after
 * validation passes.
 */
package com.app.mfpay.ui.recharge

import android.os.Bundle
import app.ui.binding.EnterNumberBinding
import com.app.mfpay.base.BaseActivity
import utils.FormField
import utils.openActivity
import utils.textValue

/**
 * First step of a recharge (extra "DATA" = "MOBILE" or "DTH"): takes the number (a mobile of 10
 * digits, a DTH number not empty) and opens ActivitySelectPlanAndPay with that type (R_TYPE) and
 * number (NUMBER).
 */
class ActivityEnterNumber : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { EnterNumberBinding.inflate(layoutInflater) }
    private var rechargeType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        rechargeType = "${intent.getStringExtra("DATA")}"
        binding.tvTitle.text = if (rechargeType == "MOBILE") "Mobile Recharge" else "DTH Recharge"
    }

    override fun setupListeners() {
        binding.imgBack.setOnClickListener { goBack() }
        binding.btnContinue.setOnClickListener {
            // Built on each click, so the rule that is checked always follows rechargeType.
            val number = if (rechargeType == "MOBILE") FormField(binding.etNumber, "Mobile", "mobile") else FormField(binding.etNumber, "DTH Number")
            // A failed check returns from the click listener, so no screen opens.
            if (!FormField.validateAll(listOf(number), this)) return@setOnClickListener
            openActivity(ActivitySelectPlanAndPay::class.java, Bundle().apply {
                putString("R_TYPE", rechargeType)
                // The field text is read again here, after validation, and passed as is.
                putString("NUMBER", binding.etNumber.textValue())
            })
        }
    }
}
