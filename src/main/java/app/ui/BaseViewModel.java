package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callback.ApiCallback;
import callback.ApiCallbackWithTag;
import com.app.mfpay.base.Callbacks;

import com.app.mfpay.model.BaseModel;

import common.LoadingLiveData;

import extensions.ProductNameFormatter;

import network.ApiRequest;

import org.json.JSONObject;

import r9.Intrinsics;

/**
 * Base view model that runs API calls and reports loading, messages and errors through LiveData.
 */
public abstract class BaseViewModel extends ViewModel {

    private MutableLiveData<String> messageLiveData;
    private MutableLiveData<BaseModel> errorLiveData;
    private MutableLiveData<Boolean> progressLiveData;
    private final String defaultRequestType;
    private final LoadingLiveData<Boolean> loading;

    public BaseViewModel() {
        defaultRequestType = "DEFAULT";
        messageLiveData = new MutableLiveData<String>();
        errorLiveData = new MutableLiveData<BaseModel>();
        progressLiveData = new MutableLiveData<Boolean>();
        loading = new LoadingLiveData<>();
    }

    public final MutableLiveData<String> getMessage() {
        return messageLiveData;
    }

    public final MutableLiveData<BaseModel> getErrorMessage() {
        return errorLiveData;
    }

    public final LoadingLiveData<Boolean> getLoading() {
        return loading;
    }

    // Applies the default arguments selected by the mask.
    public static void getCallDefault(
            BaseViewModel baseViewModel,
            String endPoint,
            boolean showLoading,
            boolean skipCache,
            String requestType,
            Callbacks lis,
            int i,
            Object obj) {

        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCall");
        }

        // Mask bits pick defaults: 2 showLoading true, 4 skipCache false, 8 the "DEFAULT" request
        // type.
        if ((i & 2) != 0) {
            showLoading = true;
        }

        if ((i & 4) != 0) {
            skipCache = false;
        }

        if ((i & 8) != 0) {
            requestType = baseViewModel.defaultRequestType;
        }

        baseViewModel.getCall(endPoint, showLoading, skipCache, requestType, lis);
    }

    // Applies the default arguments selected by the mask.
    public static void getCallCustomTagDefault(
            BaseViewModel baseViewModel,
            String endPoint,
            boolean showLoading,
            boolean skipCache,
            String requestType,
            ApiCallbackWithTag lis,
            int i,
            Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCallCustomTag");
        }
        // Mask has no bit for requestType here; the passed value is always used.
        if ((i & 2) != 0) {
            showLoading = true;
        }
        if ((i & 4) != 0) {
            skipCache = false;
        }
        baseViewModel.getCallCustomTag(endPoint, showLoading, skipCache, requestType, lis);
    }

    // Applies the default arguments selected by the mask.
    public static void postCallDefault(
            BaseViewModel baseViewModel,
            String str,
            JSONObject obj,
            boolean z,
            boolean z2,
            String str2,
            Callbacks callbacks,
            int i, Object obj2) {

        if (obj2 != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postCall");
        }
        // Mask bits are shifted one place because of the params argument: 4 showLoading true, 8 no
        // token header, 16 "DEFAULT" request type.
        if ((i & 4) != 0) {
            z = true;
        }
        if ((i & 8) != 0) {
            z2 = false;
        }
        if ((i & 16) != 0)
            str2 = baseViewModel.defaultRequestType;

        baseViewModel.postCall(str, obj, z, z2, str2, callbacks);
    }

    public final void getCall(
            String endPoint,
            boolean showLoading,
            boolean skipCache,
            String requestType,
            Callbacks lis) {

        Intrinsics.f(endPoint, "endPoint");
        Intrinsics.f(requestType, "requestType");
        Intrinsics.f(lis, "lis");
        // Loading is set before the request starts; every success or failure path sets it back to
        // false.
        loading.m(Boolean.TRUE);

        new ApiRequest().executeGet(
                0,
                endPoint,
                showLoading,
                skipCache,
                wrapCallback(lis),
                requestType
        );
    }

    private final ApiCallback wrapCallback(Callbacks lis) {

        return new ApiCallback() {

            @Override
            public void onSuccess(JSONObject response, String requestType) {
                Intrinsics.f(requestType, "requestType");
                try {
                    BaseViewModel.this.getLoading().m(Boolean.FALSE);
                    // An exception thrown by the caller's handler is reported as an "Exception"
                    // error rather than propagated.
                    lis.onResponse(response);

                } catch (Exception e) {
                    BaseViewModel.this.handleException(e, requestType);
                }
            }

            @Override
            public void onFailure(String status, String message, String requestType) {
                Intrinsics.f(status, "status");
                Intrinsics.f(requestType, "requestType");
                // A null message becomes the text "null", so it still passes the non-empty check
                // in postError.
                BaseViewModel.this.postError(status, String.valueOf(message), String.valueOf(requestType));
            }

        };
    }

    public final void getCallCustomTag(
            String endPoint,
            boolean showLoading,
            boolean skipCache,
            String requestType,
            ApiCallbackWithTag lis) {
        Intrinsics.f(endPoint, "endPoint");
        Intrinsics.f(requestType, "requestType");
        Intrinsics.f(lis, "lis");

        loading.m(Boolean.TRUE);

        new ApiRequest().executeGet(
                0,
                endPoint,
                showLoading,
                skipCache,
                wrapCustomCallback(lis),
                requestType
        );
    }

    private final ApiCallback wrapCustomCallback(ApiCallbackWithTag lis) {
        return new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response, String requestType) {
                Intrinsics.f(requestType, "requestType");
                try {
                    BaseViewModel.this.getLoading().m(Boolean.FALSE);
                    lis.onResponse(response, requestType);

                } catch (Exception e) {
                    BaseViewModel.this.handleException(e, requestType);
                }
            }

            @Override
            public void onFailure(String status, String message, String requestType) {
                Intrinsics.f(status, "status");
                Intrinsics.f(requestType, "requestType");
                BaseViewModel.this.postError(status, String.valueOf(message), String.valueOf(requestType));
            }
        };
    }

    public final void postError(String status, String message, String requestType) {
        Intrinsics.f(status, "status");
        Intrinsics.f(message, "message");
        Intrinsics.f(requestType, "requestType");

        // An empty message posts no error, but loading and progress are still reset.
        if (message.length() > 0) {
            this.errorLiveData.m(new BaseModel(status, message, requestType));
        }
        this.loading.m(Boolean.FALSE);
        this.progressLiveData.m(Boolean.FALSE);
    }

    public final void handleException(Exception exception, String requestType) {
        Intrinsics.f(exception, "exception");
        Intrinsics.f(requestType, "requestType");

        ProductNameFormatter.logException(exception);
        // A null localized message becomes "null", so an error is always posted.
        postError("Exception", "" + exception.getLocalizedMessage(), requestType);
    }

    public final void postCall(
            String url,
            JSONObject params,
            boolean showLoading,
            boolean addTokenInHeader,
            String requestType,
            Callbacks lis) {

        Intrinsics.f(url, "url");
        Intrinsics.f(params, "params");
        Intrinsics.f(requestType, "requestType");
        Intrinsics.f(lis, "lis");

        loading.m(Boolean.TRUE);

        new ApiRequest().executePost(
                1,
                url, wrapCallback(lis),
                addTokenInHeader,
                params,
                showLoading,
                requestType
        );
    }

}
