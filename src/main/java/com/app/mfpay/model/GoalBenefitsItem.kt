/*
 * A name and url pair, and AFProductDetailsAttributes holds a list of these.
 */
package com.app.mfpay.model

data class GoalBenefitsItem(
    val name: String? = null,
    val url: String? = null
)
