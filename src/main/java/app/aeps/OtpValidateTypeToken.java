package app.aeps;

import com.google.gson.reflect.TypeToken;

import welsabex.mobile.sdk.data.EKYCOTPVerifyModel;

/**
 * The subclass fixes the type argument, so getType() returns EKYCOTPVerifyModel.
 */
public final class OtpValidateTypeToken extends TypeToken<EKYCOTPVerifyModel> {
}
