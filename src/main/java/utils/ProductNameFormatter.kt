/*
 * Exposes the app.util2 helpers as @JvmStatic members of one object, so Java can call
 * ProductNameFormatter.x. Each member passes its arguments on unchanged; execute and runSafely
 * make the same call.
 */
package utils

import app.ui.BaseFragment
import app.util2.capitalize
import app.util2.copyToClipboard
import app.util2.logException
import app.util2.logExceptionWithMessage
import app.util2.safeRun
import app.util2.subscribeToTopic

/**
 * The names the app calls the helpers of app/util2/ProductNameFormatter.kt by.
 */
object ProductNameFormatter {
    // Runs the block; an exception is logged and swallowed.
    @JvmStatic
    fun <T> execute(block: () -> T): Any? = safeRun(block)

    @JvmStatic
    fun <T> runSafely(block: () -> T): Any? = safeRun(block)

    @JvmStatic
    @JvmOverloads
    fun logError(e: Exception, message: String = "Error") = logExceptionWithMessage(e, message)

    /**
     * The package-qualified call is required: an unqualified logException inside this object would
     * resolve to this member and recurse.
     */
    @JvmStatic
    fun logException(e: Exception) = app.util2.logException(e)

    @JvmStatic
    fun format(name: String): String = name.capitalize()

    @JvmStatic
    fun subscribeTopic(topic: String) = subscribeToTopic(topic)

    @JvmStatic
    fun copyToClipboard(fragment: BaseFragment, label: String, toast: String) = fragment.copyToClipboard(label, toast)
}
