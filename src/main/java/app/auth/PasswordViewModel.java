/*
 * Handles password change, TPIN OTP sending and TPIN verification by POSTing to the backend and
 * turning each response into a message string. Every request passes a callback that extracts the
 * message with StringUtils.getMessage and posts it to the LiveData for that action. Observers
 * therefore get text rather than a parsed model.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import app.preference.PreferenceUtil;

import app.ui.BaseViewModel;

import utils.StringUtils;

public final class PasswordViewModel extends BaseViewModel {
    private final MutableLiveData<String> passwordChangeResult = new MutableLiveData<>();
    private final MutableLiveData<String> otpSendResult = new MutableLiveData<>();
    private final MutableLiveData<String> tpinVerifyResult = new MutableLiveData<>();

    /**
     * Sends the old and new passwords under the keys oldpassword and password; the outcome message
     * lands in passwordChangeResult.
     */
    public final void changePassword(String oldPassword, String newPassword) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("oldpassword", oldPassword);
            jsonObject.put("password", newPassword);
            // 28 is the mask of the request arguments left at their defaults
            postCallDefault(this, "api/android/user/password/change", jsonObject, false, false, null, response -> onPasswordChanged(this, response), 28, null);
        } catch (JSONException e) {
            // sneakyThrow rethrows e unchanged; the throw keyword only lets the compiler treat
            // this as a terminating statement.
            throw sneakyThrow(e);
        }
    }

    private static final void onPasswordChanged(PasswordViewModel passwordViewModel, JSONObject response) {
        MutableLiveData<String> liveData = passwordViewModel.passwordChangeResult;
        liveData.postValue(StringUtils.getMessage(response));
    }

    /**
     * The caller builds the whole request body, and it is sent as is; the outcome message lands in
     * tpinVerifyResult.
     */
    public final void verifyTpin(JSONObject obj) {
        postCallDefault(this, "api/android/user/tpin/verify", obj, false, false, null, response -> onTpinVerified(this, response), 28, null);
    }

    private static final void onTpinVerified(PasswordViewModel passwordViewModel, JSONObject response) {
        MutableLiveData<String> liveData = passwordViewModel.tpinVerifyResult;
        liveData.postValue(StringUtils.getMessage(response));
    }

    /**
     * The body holds only the mobile number saved under user_mobile in preferences.
     */
    public final void sendTpinOtp() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", PreferenceUtil.getString("user_mobile"));
            postCallDefault(this, "api/android/user/tpin/sendotp", jsonObject, false, false, null, response -> onOtpSent(this, response), 28, null);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private static final void onOtpSent(PasswordViewModel passwordViewModel, JSONObject response) {
        MutableLiveData<String> liveData = passwordViewModel.otpSendResult;
        liveData.postValue(StringUtils.getMessage(response));
    }

    public final MutableLiveData<String> getPasswordChangeResult() {
        return passwordChangeResult;
    }

    public final MutableLiveData<String> getOtpSendResult() {
        return otpSendResult;
    }

    public final MutableLiveData<String> getTpinVerifyResult() {
        return tpinVerifyResult;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original exception is thrown as is;
        // the method never returns normally.
        throw (T) thrown;
    }
}
