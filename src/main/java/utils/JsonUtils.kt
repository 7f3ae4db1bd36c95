/*
 * Gives Java and Kotlin static access to TabLauncher's shared Gson and toJson2, and to
 * JSONObject.optString; readString and readOptionalString are aliases of getString.
 */
package utils

import com.google.gson.Gson
import org.json.JSONObject
import util.TabLauncher

/**
 * JSON helpers: the app's shared Gson and string reads from a JSONObject.
 */
object JsonUtils {
    @JvmStatic
    fun gson(): Gson = TabLauncher.gson2()

    @JvmStatic
    fun toJson(obj: Any?): String = TabLauncher.toJson2(obj)

    // A missing key reads as "".
    @JvmStatic
    fun getString(obj: JSONObject, key: String): String = obj.optString(key)

    @JvmStatic
    fun readString(obj: JSONObject, key: String): String = getString(obj, key)

    @JvmStatic
    fun readOptionalString(obj: JSONObject, key: String): String = getString(obj, key)
}
