package picker

import android.content.Intent

/**
 * The image picker's error text from its result intent.
 */
object ResultParser {
    fun parseResult(data: Intent?): String = data?.getStringExtra("extra.error") ?: "Unknown Error!"
}
