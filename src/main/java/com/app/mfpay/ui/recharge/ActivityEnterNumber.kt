package com.app.mfpay.ui.recharge

import android.os.Bundle
import app.ui.binding.EnterNumberBinding
import com.app.mfpay.base.BaseActivity
import utils.openActivity
import utils.textValue

/**
 * First step of a recharge (extra "DATA" = "MOBILE" or "DTH"): takes the number and opens
 * ActivitySelectPlanAndPay with that type (R_TYPE) and number (NUMBER).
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
            openActivity(ActivitySelectPlanAndPay::class.java, Bundle().apply {
                putString("R_TYPE", rechargeType)
                putString("NUMBER", binding.etNumber.textValue())
            })
        }
    }
}
