/*
 * Keeps the application context passed to init for later helpers, and serializes through
 * TabLauncher.toJson2.
 */
package y8

import android.content.Context
import util.TabLauncher

/**
 * The micro-ATM SDK's start-up and JSON helpers.
 */
object SdkUtils {
    /** The application context, kept for the SDK's helpers. */
    var context: Context? = null
        private set

    fun init(context: Context) {
        // Stores the application context rather than the caller's, so the singleton holds no
        // activity; context stays null until init runs.
        this.context = context.applicationContext
    }

    fun toJson(obj: Any?): String = TabLauncher.toJson2(obj)
}
