/*
 * One forwarding call; the id comes from app.util2.getAndroidId for the given context.
 */
package x8

import android.content.Context
import app.util2.getAndroidId

/**
 * The device id the micro-ATM SDK sends (as IMEI / imsi): the ANDROID_ID.
 */
object DeviceUtils {
    fun getDeviceId(context: Context): String = getAndroidId(context)
}
