/*
 * Extension and plain forms over app.util2 and JsonUtils, covering emptiness, amount formatting,
 * image URLs, string reads from a JSONObject, JSON for lists, custom-tab links and safeRun. The
 * extensions on String? accept a null receiver and hand it to the helper as it is.
 */
package utils

import android.app.Activity
import app.util2.getImageUrl
import app.util2.isEmptyOrPlaceholder
import app.util2.openCustomTab
import app.util2.safeRun
import org.json.JSONObject

/**
 * Text and data helpers in the forms the screens call them (extensions of app/util2).
 */
fun String?.isEmptyText(): Boolean = isEmptyOrPlaceholder(this)

fun String?.isEmptyValue(): Boolean = isEmptyOrPlaceholder(this)

fun String?.formatAmount(): String = app.util2.formatAmount(this)

@JvmName("formatAmountOf")
fun formatAmount(amount: Any?): String = app.util2.formatAmount(amount)

fun String?.imageUrl(): String = getImageUrl(this)

/**
 * Missing keys read as an empty string through JsonUtils.getString.
 */
fun JSONObject.string(key: String): String = JsonUtils.getString(this, key)

/**
 * Available on any List; Java sees it as a static getJson(List).
 */
val List<*>.json: String
    get() = JsonUtils.toJson(this)

fun openLink(url: String, activity: Activity) = openCustomTab(url, activity)

// Runs the block; an exception is logged and swallowed.
fun <T> tsf(block: () -> T): Any? = safeRun(block)
