/*
 * A single callback taking the returned Intent, which may be null, and the result code.
 */
package listener

import android.content.Intent

/**
 * Receives the result of an activity started for a result.
 */
interface ActivityResultListener {
    fun onActivityResult(data: Intent?, resultCode: Int)
}
