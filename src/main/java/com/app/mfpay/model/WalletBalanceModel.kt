/*
 * Gson-mapped set of wallet balances, one nullable string per wallet, alongside aepsMerchantCode.
 */
package com.app.mfpay.model

import com.google.gson.annotations.SerializedName

/**
 * Balances are strings, so they need parsing before any arithmetic.
 */
data class WalletBalanceModel(
    @SerializedName("aepsMerchantCode")
	val aepsMerchantCode: String? = null,
    @SerializedName("rewardWallet")
	val rewardWallet: String? = null,
    @SerializedName("commissionWallet")
	val commissionWallet: String? = null,
    @SerializedName("mainWallet")
	val mainWallet: String? = null,
    @SerializedName("aepsBalance")
	val aepsBalance: String? = null
)
