/*
 * Drives the finger-based eKYC screen state. Each public request method posts a map or mobile
 * number to one fixed endpoint through BaseAepsViewModel, along with a one-argument callback that
 * runs when the response arrives. Four callbacks serialize the response's data, re-parse it as a
 * JSONObject and deserialize it with TabLauncher's Gson into a model, then publish it on the
 * matching LiveData. The biometric callback publishes only the message text. Observers read
 * results through the getters, and because every callback writes with setValue, responses must be
 * delivered on the main thread.
 */
package app.aeps;

import androidx.lifecycle.MutableLiveData;

import welsabex.mobile.sdk.data.AepsMerchant;
import welsabex.mobile.sdk.data.DIGIOModel;
import welsabex.mobile.sdk.data.EKYCOTPVerifyModel;
import welsabex.mobile.sdk.data.IPaySDKBaseModel;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import base.BaseAepsViewModel;

import util.TabLauncher;

public final class FingerEkycViewModel extends BaseAepsViewModel {
    /**
     * Each LiveData below holds only the latest result of its request; a later response of the
     * same kind replaces the earlier value.
     */
    private final MutableLiveData<AepsMerchant> merchantData = new MutableLiveData();
    private final MutableLiveData<String> messageData = new MutableLiveData();
    private final MutableLiveData<DIGIOModel> digioData = new MutableLiveData();
    private final MutableLiveData<EKYCOTPVerifyModel> sendOtpData = new MutableLiveData();
    private final MutableLiveData<EKYCOTPVerifyModel> validateOtpData = new MutableLiveData();

    public final MutableLiveData<String> getMessageData() {
        return messageData;
    }

    public final MutableLiveData<AepsMerchant> getMerchantData() {
        return merchantData;
    }

    public final MutableLiveData<DIGIOModel> getDigioData() {
        return digioData;
    }

    public final MutableLiveData<EKYCOTPVerifyModel> getSendOtpData() {
        return sendOtpData;
    }

    public final MutableLiveData<EKYCOTPVerifyModel> getValidateOtpData() {
        return validateOtpData;
    }

    /**
     * Passes map to post for the sdk/v1/digio/kyc endpoint; the result is not returned but is
     * published later on getDigioData.
     */
    public final void submitKyc(Map<String, String> map) {
        // Fails fast with an exception on a null map, before any request is made.
        Intrinsics.checkNotNullParameter(map, "map");
        // Bridges the response to digioData; it extends Lambda with arity 1 so post can invoke it
        // as a Kotlin Function1.
        final class KycCallback extends Lambda implements Function1 {
            public final void handleResponse(IPaySDKBaseModel iPaySDKBaseModel) {
                try {
                    // If the serialized data is not a JSON object, the JSONObject constructor
                    // throws JSONException and nothing is published.
                    String json = new JSONObject(TabLauncher.toJson2(iPaySDKBaseModel != null ? iPaySDKBaseModel.getData() : null)).toString();
                    Intrinsics.checkNotNullExpressionValue(json, "a.toString()");
                    // The TypeToken subclass supplies the full target type, which Gson needs to
                    // choose the model class.
                    Type type = new DigioTypeToken().getType();
                    Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<T>() {}.type");
                    DIGIOModel model = (DIGIOModel) TabLauncher.gson2().fromJson(json, type);
                    // setValue notifies active observers at once and rejects calls from other
                    // threads, so this must run on the main thread.
                    FingerEkycViewModel.this.getDigioData().setValue(model);
                } catch (Throwable th) {
                    // Any failure, including the checked JSONException, leaves invoke unwrapped
                    // and leaves digioData unchanged.
                    throw sneakyThrow(th);
                }
            }

            KycCallback() {
                // Arity 1 matches the single IPaySDKBaseModel argument passed to invoke.
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                // An argument that is neither an IPaySDKBaseModel nor null fails here with
                // ClassCastException.
                handleResponse((IPaySDKBaseModel) obj);
                // Unit.INSTANCE is the Kotlin no-value result that Function1 callers expect.
                return Unit.INSTANCE;
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
                throw (T) th;
            }
        }
        BaseAepsViewModel.post$default(this, "sdk/v1/digio/kyc", map, false, new KycCallback(), 4, (Object) null);
    }

    /**
     * The number goes both into the URL path and into the map under the key mobile. For example,
     * mobile 12345 is sent to sdk/v1/aeps/merchant/12345 with map {mobile=12345}.
     */
    public final void fetchMerchant(String mobile) {
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("mobile", mobile);
        final class MerchantCallback extends Lambda implements Function1 {
            public final void handleResponse(IPaySDKBaseModel iPaySDKBaseModel) {
                try {
                    String json = new JSONObject(TabLauncher.toJson2(iPaySDKBaseModel != null ? iPaySDKBaseModel.getData() : null)).toString();
                    Intrinsics.checkNotNullExpressionValue(json, "a.toString()");
                    Type type = new MerchantTypeToken().getType();
                    Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<T>() {}.type");
                    // The text is always a JSON object at this point, so Gson builds an instance;
                    // fields absent from the JSON are simply not set.
                    AepsMerchant merchant = (AepsMerchant) TabLauncher.gson2().fromJson(json, type);
                    FingerEkycViewModel.this.getMerchantData().setValue(merchant);
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            MerchantCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResponse((IPaySDKBaseModel) obj);
                return Unit.INSTANCE;
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
                throw (T) th;
            }
        }
        post$default(this, "sdk/v1/aeps/merchant/" + mobile, linkedHashMap, false, new MerchantCallback(), 4, (Object) null);
    }

    /**
     * Posts the biometric capture map; unlike the other requests, the reply is reduced to its
     * message text.
     */
    public final void submitBioMetric(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        final class BioMetricCallback extends Lambda implements Function1 {
            BioMetricCallback() {
                super(1);
            }

            public final void handleResponse(IPaySDKBaseModel iPaySDKBaseModel) {
                // String concatenation turns a null response or a null message into the text
                // "null", so observers always receive a non-null String.
                FingerEkycViewModel.this.getMessageData().setValue("" + (iPaySDKBaseModel != null ? iPaySDKBaseModel.getMessage() : null));
            }

            @Override
            public Object invoke(Object obj) {
                handleResponse((IPaySDKBaseModel) obj);
                return Unit.INSTANCE;
            }
        }
        BaseAepsViewModel.post$default(this, "sdk/v1/aeps/ekycBioMetric", map, false, new BioMetricCallback(), 4, (Object) null);
    }

    /**
     * Requests an OTP; the reply data is parsed into EKYCOTPVerifyModel and published on
     * sendOtpData.
     */
    public final void sendOtp(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        final class SendOtpCallback extends Lambda implements Function1 {
            public final void handleResponse(IPaySDKBaseModel iPaySDKBaseModel) {
                try {
                    String json = new JSONObject(TabLauncher.toJson2(iPaySDKBaseModel != null ? iPaySDKBaseModel.getData() : null)).toString();
                    Intrinsics.checkNotNullExpressionValue(json, "a.toString()");
                    // OtpSendTypeToken and OtpValidateTypeToken resolve to the same
                    // EKYCOTPVerifyModel type; the two requests differ only in endpoint and target
                    // LiveData.
                    Type type = new OtpSendTypeToken().getType();
                    Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<T>() {}.type");
                    EKYCOTPVerifyModel model = (EKYCOTPVerifyModel) TabLauncher.gson2().fromJson(json, type);
                    FingerEkycViewModel.this.getSendOtpData().setValue(model);
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            SendOtpCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResponse((IPaySDKBaseModel) obj);
                return Unit.INSTANCE;
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
                throw (T) th;
            }
        }
        BaseAepsViewModel.post$default(this, "sdk/v1/aeps/sendOTP", map, false, new SendOtpCallback(), 4, (Object) null);
    }

    /**
     * sendOtp and validateOtp share a model type but publish to separate LiveData, so observers
     * can tell the two replies apart.
     */
    public final void validateOtp(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        final class ValidateOtpCallback extends Lambda implements Function1 {
            public final void handleResponse(IPaySDKBaseModel iPaySDKBaseModel) {
                try {
                    String json = new JSONObject(TabLauncher.toJson2(iPaySDKBaseModel != null ? iPaySDKBaseModel.getData() : null)).toString();
                    Intrinsics.checkNotNullExpressionValue(json, "a.toString()");
                    Type type = new OtpValidateTypeToken().getType();
                    Intrinsics.checkNotNullExpressionValue(type, "object : TypeToken<T>() {}.type");
                    EKYCOTPVerifyModel model = (EKYCOTPVerifyModel) TabLauncher.gson2().fromJson(json, type);
                    // Published only after a successful parse; on failure validateOtpData keeps
                    // its previous value.
                    FingerEkycViewModel.this.getValidateOtpData().setValue(model);
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            ValidateOtpCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResponse((IPaySDKBaseModel) obj);
                return Unit.INSTANCE;
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
                throw (T) th;
            }
        }
        BaseAepsViewModel.post$default(this, "sdk/v1/aeps/validateOTP", map, false, new ValidateOtpCallback(), 4, (Object) null);
    }
}
