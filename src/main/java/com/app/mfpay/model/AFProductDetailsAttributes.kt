package com.app.mfpay.model

/**
 * A titled, prefixed group of GoalBenefitsItem entries, where only the list may be null.
 */
data class AFProductDetailsAttributes(
    val title: String,
    val prefix: String,
    val attributeList: List<GoalBenefitsItem>?
)
