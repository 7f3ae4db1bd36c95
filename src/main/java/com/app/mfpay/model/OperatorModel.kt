/*
 * An operator's id, logo reference and name, all nullable strings.
 */
package com.app.mfpay.model

data class OperatorModel(
    val operatorId: String? = null,
    val logo: String? = null,
    val name: String? = null
)
