/*
 * Top-level helpers for status-code checks, EditText validation, JSON field extraction, device and
 * network facts, mapping Volley errors to BaseModel, launching custom tabs and logout. Most
 * emptiness tests go through isEmptyOrPlaceholder, though isNotEmpty follows a looser rule.
 * getDeviceInfo builds its JSON from getLocalIpAddress and getMacAddress, and getErrorModel reads
 * response bodies with getJsonString. Failures are mostly caught and turned into default values
 * rather than thrown.
 */
@file:JvmName("LocalConstants")

package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings.Secure
import android.widget.EditText
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import app.preference.PreferenceUtil
import app.share2.Logger
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.VolleyError
import com.app.mfpay.R
import com.app.mfpay.model.BaseModel
import network.api.NetworkCall
import java.net.Inet4Address
import java.net.MalformedURLException
import java.net.NetworkInterface
import java.text.DecimalFormat
import java.util.Collections
import java.util.Enumeration
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("HardwareIds")
fun getAndroidId(c: Context): String {
    // Prefixing with "" turns a null lookup result into the string "null" instead of null.
    return "" + Secure.getString(c.contentResolver,
            Secure.ANDROID_ID
    )
}

fun isSuccessStatus(status: String?): Boolean {
    // The comparison ignores case by lowercasing with the root locale. A null status yields a null
    // s, which matches nothing and returns false.
    val s = status?.lowercase(Locale.ROOT)
    return s == "success" ||
            s == "00" ||
            s == "10000" ||
            s == "refunded" ||
            s == "reversed" ||
            s == "approved"
}

fun addRupeeSymbol(string: String?): String {
    // A null argument gives "₹ null".
    return "₹ $string"
}

fun isNotEmpty(s: String?): Boolean {
    // toString on null yields "null", so null counts as not empty; only "" returns false. This is
    // looser than isEmptyOrPlaceholder.
    return s.toString().isNotEmpty()
}

fun validateAllRequired(vararg editTexts: EditText): Boolean {
    var valid = true
    // The loop does not stop at the first failure, so every invalid field gets its error shown.
    for (text in editTexts) {
        if (text.validateRequired("Required Field")) valid = false
    }
    return valid
}

fun validateAllWithHints(vararg editTexts: EditText): Boolean {
    var valid = true
    for (text in editTexts) {
        // A field without a hint produces the message "null is required".
        if (text.validateRequired("${text.hint} is required")) valid = false
    }
    return valid
}


fun isValidGstin(str: String): Boolean {
    // The string must be exactly 15 characters: 2 digits, 5 uppercase letters, 4 digits, 1 letter,
    // 1 character from 1–9 or A–Z, a literal Z, then 1 digit or letter. Lowercase input never
    // matches.
    val gstinPattern = Pattern.compile(
            "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$"
    )
    return gstinPattern.matcher(str).matches()
}

fun getJsonString(response1: String?, string: String?): String {
    return try {
        // Unparseable text or a missing key raises JSONException, which is logged and turned into
        // "".
        val jsonObject = JSONObject(response1)
        "" + jsonObject.getString(string)
    } catch (e: JSONException) {
        logException(e)
        ""
    }
}

fun getDeviceInfo(): JSONObject {
    try {
        val deviceBrand = Build.BRAND
        val deviceInfo = Build.DEVICE
        val deviceManufacture = Build.MANUFACTURER
        val deviceModel = Build.MODEL

        val osVersionCode = Build.VERSION.CODENAME
        // String concatenation makes this value always non-empty, so osBuildSdk is always added.
        val osBuildSdk = "" + Build.VERSION.SDK_INT
        val osVersion = "" + Build.VERSION.RELEASE

        val ipAddress = getLocalIpAddress()
        val mac = getMacAddress()

        val deviceInfoHashMap = HashMap<String, String?>()

        if (isNotEmpty(deviceBrand)) deviceInfoHashMap["deviceBrand"] = deviceBrand
        if (isNotEmpty(deviceInfo)) deviceInfoHashMap["deviceInfo"] = deviceInfo
        if (isNotEmpty(deviceManufacture)) deviceInfoHashMap["deviceManufacture"] = deviceManufacture
        if (isNotEmpty(deviceModel)) deviceInfoHashMap["deviceModel"] = deviceModel

        if (isNotEmpty(osVersionCode)) deviceInfoHashMap["device_version_codename"] = osVersionCode
        if (isNotEmpty(osBuildSdk)) deviceInfoHashMap["osBuildSdk"] = osBuildSdk
        if (isNotEmpty(osVersion)) deviceInfoHashMap["osVersion"] = osVersion

        if (isNotEmpty(ipAddress)) deviceInfoHashMap["ipAddress"] = ipAddress
        if (isNotEmpty(mac)) deviceInfoHashMap["mac"] = mac

        // The cast selects the JSONObject constructor that takes a Map.
        return JSONObject(deviceInfoHashMap as Map<*, *>)
    } catch (e: Exception) {
        logException(e)
    }
    return JSONObject()
}

fun getLocalIpAddress(): String {
    try {
        val wifiInterfaces: Enumeration<*> = NetworkInterface.getNetworkInterfaces()
        while (wifiInterfaces.hasMoreElements()) {
            val networkInterface = wifiInterfaces.nextElement() as NetworkInterface
            val addrs = networkInterface.inetAddresses
            while (addrs.hasMoreElements()) {
                val inetAddress = addrs.nextElement()
                if (!inetAddress.isLoopbackAddress && (inetAddress is Inet4Address)) {
                    return inetAddress.hostAddress.toString()
                }
            }
        }
    } catch (e: Exception) {
        logExceptionWithMessage(e, "Local ip get exception")
    }
    return "0.0.0.0"
}

fun openCustomTab(url: String, activity: Activity) {
    // Blank or placeholder URLs skip the launch entirely.
    if (!isEmptyOrPlaceholder(url)) {
        var client: CustomTabsClient? = null
        var mCustomTabsSession: CustomTabsSession? = null
        try {
            // These callbacks run only once the bind succeeds and the service connects. Until
            // then, client and mCustomTabsSession keep their null values.
            val mConnection = object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
                    client = customTabsClient
                    //Pre-warming
                    client?.warmup(0L)
                    //Initialize a session as soon as possible.
                    mCustomTabsSession = client?.newSession(null)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    client = null
                    Logger.log("onServiceDisconnected")
                }
            }
            // Binds only to the browser package named here, and the result of the bind is not
            // checked.
            CustomTabsClient.bindCustomTabsService(
                    activity, "com.android.chrome", mConnection
            )
            val colorPrimaryDeep =
                    ContextCompat.getColor(activity, R.color.colorPrimary_Deep)
            val defaultColors = CustomTabColorSchemeParams.Builder().setToolbarColor(colorPrimaryDeep).build()
            val customTabsIntent = CustomTabsIntent.Builder(mCustomTabsSession)
                    .setShowTitle(true)
                    .setUrlBarHidingEnabled(true)
                    .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    .setInstantAppsEnabled(false)
                    .setCloseButtonIcon(
                            BitmapFactory.decodeResource(
                                    activity.resources,
                                    R.drawable.ic_arrow_back
                            )
                    )
                    .setDefaultColorSchemeParams(defaultColors)
                    .build()
            // NO_HISTORY keeps the tab's activity off the back stack once the user leaves it.
            // NEW_TASK starts it in a new task.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Any exception during setup or launch is swallowed, so failure is silent.
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } catch (ignored: Exception) {
        }
    }
}

fun getErrorModel(volleyError: VolleyError): BaseModel {
    // The initial value is replaced by the result of the try expression. Order matters: in Volley,
    // NoConnectionError is a subclass of NetworkError, so it must be checked first to get the
    // "Internet" model.
    var model = BaseModel("CUSTOM", "ERROR")
    model = try {
        val errorModel: BaseModel = if (volleyError is NoConnectionError) {
            BaseModel("Internet", "Failed to connect")
        } else if (volleyError is NetworkError) {
            BaseModel("CUSTOM", "Network error please try again")
        } else if (volleyError is ParseError) {
            BaseModel("CUSTOM", "Parse Error (because of invalid json)")
        } else if (volleyError.cause is MalformedURLException) {
            BaseModel("CUSTOM", "Bad Request.!")
        } else if (volleyError.cause is OutOfMemoryError) {
            BaseModel("CUSTOM", "Out Of Memory Error.")
        } else if (volleyError is AuthFailureError) {

            var error = "Session Expired"
            try {
                val networkResponse: NetworkResponse = volleyError.networkResponse
                val data = networkResponse.data
                val jsonString = String(data, Charsets.UTF_8)
                error = getJsonString(jsonString, "message")
            } catch (ignored: Exception) {
            }
            BaseModel("UNAUTHORIZED", error)
        } else {
            // For all other errors, a null networkResponse throws here, and the outer catch
            // returns "Unknown error".
            val networkResponse: NetworkResponse = volleyError.networkResponse
            val data = networkResponse.data
            if (data != null) {
                val statusCode = networkResponse.statusCode
                when (statusCode) {
                    400 -> {
                        // A body such as {"message":"Invalid PIN"} gives "Invalid PIN". A body
                        // without a usable message falls back to "Code 400".
                        var message = getJsonString(String(data, Charsets.UTF_8), "message")
                        Logger.log("error : $message")

                        if (message.isEmpty())
                            message = "Code 400"

                        BaseModel(
                                "CUSTOM", message
                        )
                    }
                    404 -> {
                        BaseModel(
                                "CUSTOM", "404, \nApi path error"
                        )
                    }
                    503 -> {
                        BaseModel("CUSTOM", "We are under maintenance")
                    }
                    else -> {
                        // Any other status code, such as 500, becomes "Result Code 500".
                        BaseModel(
                                "CUSTOM", "Result Code " + networkResponse.statusCode
                        )
                    }
                }
            } else {
                BaseModel("CUSTOM", "Result Code " + networkResponse.statusCode)
            }
        }
        errorModel
    } catch (ignored: Exception) {
        BaseModel("CUSTOM", "Unknown error")
    }
    return model
}

fun logout() {
    // Sends an empty JSON body to the logout path. No stored preference is cleared here.
    val token = PreferenceUtil.getToken()
    val userId = PreferenceUtil.getString2("user_id")
    NetworkCall.appToken = token
    NetworkCall.userId = userId
    NetworkCall.send("api/android/user/logout", JSONObject())
}

// Blank values and the placeholders "null", "NA" and "N/A" count as empty.
fun isEmptyOrPlaceholder(value: String?): Boolean {
    // Only the blank test uses trimmed text; the placeholder comparisons use the raw value. So "
    // NA " counts as filled here, while validateRequired trims first and treats it as empty.
    return value?.trim().isNullOrBlank() ||
            value.equals("null", ignoreCase = true) ||
            value.equals("NA", ignoreCase = true) ||
            value.equals("N/A", ignoreCase = true)
}

/**
 * Returns true when the field is invalid and sets its error. A valid field returns false without
 * clearing an earlier error.
 */
fun EditText.validateRequired(message: String) : Boolean {
    val value = text.toString().trim()
    return if (isEmptyOrPlaceholder(value)) {
        error = message
        true
    } else
        false
}

fun isTxnSuccess(status: String): Boolean {
    // The match ignores case and accepts exactly four values.
    return status.equals(
            "TXNOTP", ignoreCase = true
    ) || status.equals("TRUE", ignoreCase = true)
            || status.equals("SUCCESS", ignoreCase = true)
            || status.equals("TXN", ignoreCase = true)
}

fun getMacAddress(): String {
    try {
        // Only the interface named wlan0 is considered. Its bytes are formatted as uppercase hex
        // pairs joined by colons; for example, bytes 0x0A and 0xFF give "0A:FF". No wlan0
        // interface, or an exception, yields the fixed fallback below.
        val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
        for (nif in all) {
            if (!nif.name.equals("wlan0", ignoreCase = true)) continue
            val macBytes = nif.hardwareAddress ?: return ""
            val res1 = StringBuilder()
            for (b in macBytes) {
                res1.append(String.format("%02X:", *arrayOf<Any>(b)))
            }
            // Removes the trailing colon left by the loop.
            if (res1.isNotEmpty()) {
                res1.deleteCharAt(res1.length - 1)
            }
            return res1.toString()
        }
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
    }
    return "02:00:00:00:00:00"
}

fun formatAmount(obj: Any?): String {
    // Placeholder or non-numeric input returns "NA". For example, 1234.5 becomes "₹ 1234.50", with
    // no grouping separator and the decimal symbol of the default locale.
    var amount = "NA"
    try {
        val amountLong = obj.toString()
        if (!isEmptyOrPlaceholder(amountLong)) {
            val amountDecimal = java.lang.Double.parseDouble(java.lang.String.valueOf(obj))

            val moneyFormatter = DecimalFormat("0.00")
            amount = "₹ " + (moneyFormatter.format(amountDecimal))
        }
    } catch (ignored: Exception) {
    }
    return amount
}

fun isPending(status: String?): Boolean {
    // Null becomes "null", so it is not pending.
    val s = ("" + status).lowercase(Locale.ROOT)
    return s == "pending" || s == "999"
}

fun getTransactionTypeName(type: String?): String {
    // Codes match without regard to case. An unknown type is returned as given, and null becomes
    // "null".
    return when (type?.uppercase(Locale.ROOT)) {
        "CW", "WDLS" -> "Cash Withdrawal"
        "BE", "BAL" -> "Balance Inquiry"
        "MS" -> "Mini Statement"
        "AP" -> "Aadhaar Pay"
        else -> "" + type
    }
}

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Only Wi-Fi or cellular transports count, so a network reachable through any other transport
    // returns false.
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        else -> false
    }
}

fun getImageUrl(relative: String?): String {
    // The relative path is appended as-is, so a null argument ends the URL with "null".
    return ("https://images.payapp.example/media/" + relative)
}

fun getStatus(obj: JSONObject): String {
    var status = ""
    try {
        // The keys are tried in order: "status", then "txnStatus", then "statuscode", then "". A
        // key that is present but holds "" still wins and stops the fallback.
        status = obj.optString("status", obj.optString("txnStatus", obj.optString("statuscode", "")))
    } catch (e: Exception) {
    }
    return status
}

fun getMessageOrDefault(obj: JSONObject): String {
    var message = "Something went wrong"
    try {
        // A missing or unreadable "message" key leaves the default text.
        message = obj.getString("message")
    } catch (e: Exception) {
    }
    return message
}
