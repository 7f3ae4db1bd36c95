package app.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.preference.PreferenceUtil
import app.preference.PreferenceUtil.putString
import app.ui.BaseViewModel
import utils.JsonUtils
import utils.ProductNameFormatter
import utils.StringUtils
import com.app.mfpay.model.BaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Each public action builds a JSON body and posts it to a login, registration or password-reset
 * endpoint. Its handler then publishes the outcome through one of the LiveData fields below, so
 * screens observe those fields rather than receiving return values.
 */
class AuthViewModel : BaseViewModel() {

    val message2 = MutableLiveData<String>()
    /**
     * Set to true only after the user details from a successful password login have been written
     * to preferences.
     */
    val loggedIn = MutableLiveData<Boolean>()
    val registration = MutableLiveData<BaseModel>()
    val registerResult = MutableLiveData<String>()
    val sendOtpResult = MutableLiveData<String>()
    val verifyOtpResult = MutableLiveData<String>()
    /**
     * Set to true when a password login answers SUCCESS with data.otp true. The login method can
     * then be called again with its otp argument, which adds the OTP to the body.
     */
    val otpRequired = MutableLiveData<Boolean>()

    fun loginWithOtp(otp: String) {

        val json = JSONObject().apply {

            put("otp", otp)
            // The mobile number is read from preferences, so it must already be stored under
            // user_mobile before this call. After a password login, saveUserDetails overwrites it
            // with the server's value.
            put("mobile", PreferenceUtil.getString("user_mobile"))
            put("uid", PreferenceUtil.getString("app_firebase_token"))
        }

        postCall("api/android/user/login", json) { response ->
            handleOtpLoginResponse(response)
        }
    }

    @JvmOverloads
    fun login(password: String, otp: String = "") {
        val json = JSONObject().apply {
            put("password", password)
            put("mobile", PreferenceUtil.getString("user_mobile"))
            // An empty OTP is left out of the body entirely, so the first attempt and the OTP
            // retry post to the same endpoint with different fields.
            if (otp.isNotEmpty()) put("otp", otp)
        }
        postCall("api/android/user/login", json) { response ->
            handleLoginResponse(response)
        }
    }

    fun sendForgotPasswordOtp(mobile: String) {
        val json = JSONObject().apply {
            put("mobile", mobile)
        }

        postCall("api/android/user/password/forget/sendotp", json) { response ->
            handleSendOtpResponse(response)
        }
    }

    /**
     * Saving runs on the IO dispatcher, and loggedIn is set only after that returns, back on
     * viewModelScope's main context. Observers reacting to loggedIn therefore find the preferences
     * already written.
     */
    private fun parseAuthResponse(e: JSONObject) = ProductNameFormatter.runSafely {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                saveUserDetails(e)
            }
            loggedIn.value = true
        }
    }

    private fun saveUserDetails(e: JSONObject) {
        run {
            // Each field is copied under its own preference key. The server's id is stored twice,
            // as user_id and as id.
            putString("user_id", JsonUtils.getString(e, "id"))
            putString("agent_code", JsonUtils.getString(e, "agentcode"))
            putString("user_name", JsonUtils.getString(e, "name"))
            putString("user_email", JsonUtils.getString(e, "email"))
            putString("user_mobile", JsonUtils.getString(e, "mobile"))
            putString("mainwallet", JsonUtils.getString(e, "mainwallet"))
            putString("microatmbalance", JsonUtils.getString(e, "microatmbalance"))
            putString("nsdlwallet", JsonUtils.getString(e, "nsdlwallet"))
            putString("aepsbalance", JsonUtils.getString(e, "aepsbalance"))
            putString("investment_wallet", JsonUtils.getString(e, "investment_wallet"))
            putString("lockedamount", JsonUtils.getString(e, "lockedamount"))
            putString("shopname", JsonUtils.getString(e, "shopname"))
            putString("address", JsonUtils.getString(e, "address"))
            putString("city", JsonUtils.getString(e, "city"))
            putString("state", JsonUtils.getString(e, "state"))
            putString("pincode", JsonUtils.getString(e, "pincode"))
            putString("pancard", JsonUtils.getString(e, "pancard"))
            putString("profile", JsonUtils.getString(e, "profile"))
            putString("account", JsonUtils.getString(e, "account"))
            putString("bank", JsonUtils.getString(e, "bank"))
            putString("ifsc", JsonUtils.getString(e, "ifsc"))
            putString("id", JsonUtils.getString(e, "id"))
            // The server's apptoken is stored as app_token, the same key that
            // handleOtpLoginResponse fills from accessToken.
            putString("app_token", JsonUtils.getString(e, "apptoken"))
            putString("news", JsonUtils.getString(e, "news"))
            putString("supportnumber", JsonUtils.getString(e, "supportnumber"))
            putString("supportemail", JsonUtils.getString(e, "supportemail"))
            // Marks the session with YES. The OTP login path writes true to this same key instead.
            putString("user_logged_in", "YES")
        }
    }

    private fun handleLoginResponse(json: JSONObject) {
        // Any status other than SUCCESS publishes nothing.
        when (JsonUtils.getString(json, "status")) {
            "SUCCESS" -> {
                // A data object with an otp key means a second step is needed: true raises
                // otpRequired, false does nothing, and no details are saved in either case.
                // Without the key, data holds the user record, which is then saved.
                if (json.getJSONObject("data").has("otp")) {
                    if (json.getJSONObject("data").getBoolean("otp")) {
                        otpRequired.value = true
                    }
                } else {
                    parseAuthResponse(json.getJSONObject("data"))
                }

            }
        }
    }

    private fun handleRegistrationResponse(json: JSONObject) = ProductNameFormatter.runSafely {
        registerResult.value = StringUtils.toText(json)
    }

    // The payload may come wrapped in "data" or directly at the top level
    private fun handleOtpLoginResponse(json: JSONObject) = ProductNameFormatter.runSafely {
        var obj: JSONObject = json
        if (json.has("data")) {
            obj = json.getJSONObject("data")
        }

        // is_register is read as a string and compared with "true". For example, a value of
        // "false" takes the else branch and publishes the ref_no along with it.
        if (obj.getString("is_register") == "true") {

            // A registered user's accessToken, name and email are saved before registration is
            // published, so observers can read them from preferences.
            PreferenceUtil.putString("app_token", obj.getString("accessToken"));
            val u = obj.getJSONObject("user")
            PreferenceUtil.putString("user_name", u.getString("name"));
            PreferenceUtil.putString("user_email", u.getString("email"));
            PreferenceUtil.putString("user_logged_in", "true");

            registration.value = BaseModel(
                obj.getString("is_register"), ""
            )

        } else {

            // Unregistered users get a BaseModel with ref_no as its third argument. If ref_no is
            // missing, getString throws here.
            registration.value = BaseModel(
                obj.getString("is_register"), "",
                obj.getString("ref_no")
            )
        }

    }

    private fun handleVerifyOtpResponse(json: JSONObject) {
        // The whole response is published as text through StringUtils.toText, with no check of its
        // status.
        verifyOtpResult.value = StringUtils.toText(json)
    }

    private fun handleSendOtpResponse(json: JSONObject) {
        sendOtpResult.value = StringUtils.toText(json)
    }

    fun register(param: JSONObject) {
        // The caller builds the entire body, which is forwarded unchanged. The reply is published
        // as text on registerResult.
        postCall("api/android/user/registration", param) { response ->
            handleRegistrationResponse(response)
        }
    }

    fun verifyForgotPasswordOtp(obj: JSONObject) {
        // As with registration, the body comes from the caller, and the reply text lands on
        // verifyOtpResult.
        postCall("api/android/user/password/forget/verify", obj) { response ->
            handleVerifyOtpResponse(response)
        }
    }
}
