/*
 * A bank entry mapped by Gson. In Kotlin, bankId and iin default to empty strings, while bank and
 * url default to null.
 */
package welsabex.mobile.sdk.data

import com.google.gson.annotations.SerializedName

data class BankItem(
    @SerializedName("bankId")
    val bankId: String = "",
    @SerializedName("bank")
    val bank: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("iin")
    val iin: String = "",
)
