/*
 * Holds the three LiveData streams a BaseFragment observes and sends network calls through
 * ApiRequest. getCall, getCallCustomTag and postCall set loading to true, then give ApiRequest a
 * ResponseCallback wrapping the caller's listener. On success loading goes false and the JSON
 * reaches the listener. An exception thrown by the listener and every failure both end in
 * postError, which publishes a BaseModel for non-empty messages and resets loading. The static
 * methods ending in Default fill in left-out arguments from a bit mask before calling the real
 * method.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callback.ResponseCallback;
import callback.ApiCallbackWithTag;
import com.app.mfpay.base.Callbacks;

import com.app.mfpay.model.BaseModel;

import common.LoadingLiveData;

import utils.ProductNameFormatter;

import network.api.ApiRequest;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Shown by BaseFragment as toasts; this class itself never sets it.
     */
    private MutableLiveData<String> messageLiveData;
    private MutableLiveData<BaseModel> errorLiveData;
    private MutableLiveData<Boolean> progressLiveData;
    /**
     * Request type used when a caller leaves it out.
     */
    private final String defaultRequestType;
    /**
     * True from the moment a request starts until its success, failure or listener exception;
     * BaseFragment maps it to the progress dialog.
     */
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
            int mask,
            Object marker) {

        // A non-null marker throws. Mask bits follow the parameters after the view model: 1
        // endPoint, 2 showLoading (default true), 4 skipCache (default false), 8 requestType
        // (default DEFAULT). For example, mask 12 keeps the given showLoading but sends skipCache
        // false and requestType DEFAULT.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCall");
        }

        if ((mask & 2) != 0) {
            showLoading = true;
        }

        if ((mask & 4) != 0) {
            skipCache = false;
        }

        if ((mask & 8) != 0) {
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
            int mask,
            Object marker) {
        // Only showLoading and skipCache have defaults here, so requestType has to be passed; a
        // null one throws in getCallCustomTag.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCallCustomTag");
        }
        if ((mask & 2) != 0) {
            showLoading = true;
        }
        if ((mask & 4) != 0) {
            skipCache = false;
        }
        baseViewModel.getCallCustomTag(endPoint, showLoading, skipCache, requestType, lis);
    }

    // Applies the default arguments selected by the mask.
    public static void postCallDefault(
            BaseViewModel baseViewModel,
            String url,
            JSONObject params,
            boolean showLoading,
            boolean addTokenInHeader,
            String requestType,
            Callbacks lis,
            int mask, Object marker) {

        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: postCall");
        }
        // Here 1 is url and 2 is params, so the defaults start at 4: showLoading true, then 8 for
        // addTokenInHeader false and 16 for requestType DEFAULT.
        if ((mask & 4) != 0) {
            showLoading = true;
        }
        if ((mask & 8) != 0) {
            addTokenInHeader = false;
        }
        if ((mask & 16) != 0)
            requestType = baseViewModel.defaultRequestType;

        baseViewModel.postCall(url, params, showLoading, addTokenInHeader, requestType, lis);
    }

    // The form Kotlin callers use, with the default arguments.
    public final void postCall(String url, JSONObject params, Callbacks lis) {
        // Mask 28 is 4 + 8 + 16, so the false, false and null given here are all replaced:
        // showLoading true, no token in the header, requestType DEFAULT.
        postCallDefault(this, url, params, false, false, null, lis, 28, null);
    }

    public final void getCall(
            String endPoint,
            boolean showLoading,
            boolean skipCache,
            String requestType,
            Callbacks lis) {

        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        Intrinsics.checkNotNullParameter(lis, "lis");
        // loading turns true whatever showLoading is; showLoading is only handed on to ApiRequest.
        loading.setValue(Boolean.TRUE);

        new ApiRequest().setupRequest(
                0,
                endPoint,
                showLoading,
                skipCache,
                wrapCallback(lis),
                requestType
        );
    }

    /**
     * Bridges ApiRequest's ResponseCallback to a plain Callbacks listener; on success requestType
     * is used only for error reporting and never reaches the listener.
     */
    private final ResponseCallback wrapCallback(Callbacks lis) {

        return new ResponseCallback() {

            @Override
            public void onSuccess(JSONObject response, String requestType) {
                Intrinsics.checkNotNullParameter(requestType, "requestType");
                try {
                    // loading is cleared before the listener runs, so it is already false if
                    // onResponse throws; handleException then posts an error with status Exception
                    // and clears it again.
                    BaseViewModel.this.getLoading().setValue(Boolean.FALSE);
                    lis.onResponse(response);

                } catch (Exception e) {
                    BaseViewModel.this.handleException(e, requestType);
                }
            }

            @Override
            public void onFailure(String status, String message, String requestType) {
                Intrinsics.checkNotNullParameter(status, "status");
                Intrinsics.checkNotNullParameter(requestType, "requestType");
                // String.valueOf turns a null message into the text null, which is non-empty, so
                // postError still publishes an error.
                BaseViewModel.this.postError(status, String.valueOf(message), String.valueOf(requestType));
            }

        };
    }

    /**
     * Same flow as getCall, except the listener also receives requestType, so one listener can
     * tell several requests apart.
     */
    public final void getCallCustomTag(
            String endPoint,
            boolean showLoading,
            boolean skipCache,
            String requestType,
            ApiCallbackWithTag lis) {
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        Intrinsics.checkNotNullParameter(lis, "lis");

        loading.setValue(Boolean.TRUE);

        new ApiRequest().setupRequest(
                0,
                endPoint,
                showLoading,
                skipCache,
                wrapCustomCallback(lis),
                requestType
        );
    }

    private final ResponseCallback wrapCustomCallback(ApiCallbackWithTag lis) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response, String requestType) {
                Intrinsics.checkNotNullParameter(requestType, "requestType");
                try {
                    BaseViewModel.this.getLoading().setValue(Boolean.FALSE);
                    lis.onResponse(response, requestType);

                } catch (Exception e) {
                    BaseViewModel.this.handleException(e, requestType);
                }
            }

            @Override
            public void onFailure(String status, String message, String requestType) {
                Intrinsics.checkNotNullParameter(status, "status");
                Intrinsics.checkNotNullParameter(requestType, "requestType");
                BaseViewModel.this.postError(status, String.valueOf(message), String.valueOf(requestType));
            }
        };
    }

    /**
     * An empty message publishes no BaseModel, but loading and progressLiveData are still reset,
     * so such a failure only hides the progress. MutableLiveData.setValue must run on the main
     * thread, so ApiRequest callbacks that reach here have to arrive there.
     */
    public final void postError(String status, String message, String requestType) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(requestType, "requestType");

        if (message.length() > 0) {
            this.errorLiveData.setValue(new BaseModel(status, message, requestType));
        }
        this.loading.setValue(Boolean.FALSE);
        this.progressLiveData.setValue(Boolean.FALSE);
    }

    public final void handleException(Exception exception, String requestType) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(requestType, "requestType");

        ProductNameFormatter.logException(exception);
        // Prefixing with an empty string turns a null localized message into the text null, so
        // every handled exception produces a visible error.
        postError("Exception", "" + exception.getLocalizedMessage(), requestType);
    }

    public final void postCall(
            String url,
            JSONObject params,
            boolean showLoading,
            boolean addTokenInHeader,
            String requestType,
            Callbacks lis) {

        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        Intrinsics.checkNotNullParameter(lis, "lis");

        // Same loading and callback flow as getCall; params and addTokenInHeader go to
        // ApiRequest.setupPostRequest.
        loading.setValue(Boolean.TRUE);

        new ApiRequest().setupPostRequest(
                1,
                url, wrapCallback(lis),
                addTokenInHeader,
                params,
                showLoading,
                requestType
        );
    }

}
