/*
 * Fetches report lists and transaction statuses from the server and publishes the results through
 * LiveData. fetchReports posts a report type, and its callback applyReportData parses the
 * "txnData" array with Gson into the model class for that type before posting it to the matching
 * LiveData. checkTxnStatus picks an endpoint by transaction type: GET with the id and stored user
 * id for four types, POST for any other. Both status routes end in handleStatusResponse, which
 * posts a BaseModel to baseResult. A JSONException is rethrown unchecked through sneakyThrow.
 */
package app.auth;

import app.preference.PreferenceUtil;

import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;

import com.app.mfpay.model.AEPSTxnModel;
import com.app.mfpay.model.AEPSWalletTxnModel;
import com.app.mfpay.model.BaseModel;
import com.app.mfpay.model.FundRequestReportModel;
import com.app.mfpay.model.RechargeReportModel;
import com.app.mfpay.model.ReportBBPSModel;
import com.app.mfpay.model.ReportMainWalletTxnModel;
import com.app.mfpay.model.ReportMatmTxnModel;
import com.app.mfpay.model.ReportPayoutTxnModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import utils.StringUtils;

public final class AepsTxnViewModel extends BaseViewModel {

    /**
     * Each list LiveData is written only by its case in applyReportData and read by observers
     * through the getter of the same name.
     */
    private final MutableLiveData<List<AEPSTxnModel>> aepsTxns = new MutableLiveData<>();
    private final MutableLiveData<List<AEPSWalletTxnModel>> aepsWalletTxns = new MutableLiveData<>();
    private final MutableLiveData<List<RechargeReportModel>> rechargeReports = new MutableLiveData<>();
    private final MutableLiveData<List<ReportBBPSModel>> billPayReports = new MutableLiveData<>();
    private final MutableLiveData<List<ReportMatmTxnModel>> matmTxns = new MutableLiveData<>();
    private final MutableLiveData<List<ReportPayoutTxnModel>> payoutTxns = new MutableLiveData<>();
    private final MutableLiveData<List<FundRequestReportModel>> fundRequestReports = new MutableLiveData<>();
    private final MutableLiveData<List<ReportMainWalletTxnModel>> mainWalletTxns = new MutableLiveData<>();

    /**
     * Both the GET and the POST status paths post their status and message here, so one observer
     * sees the result whichever endpoint answered.
     */
    private final MutableLiveData<BaseModel> baseResult = new MutableLiveData<>();

    /**
     * Runs as the request callback. If the response has no "data" or the data has no "txnData",
     * nothing is posted and observers keep their previous list. postValue is used because LiveData
     * allows it from a background thread.
     */
    private static final void applyReportData(String type, AepsTxnViewModel viewModel, JSONObject response) throws JSONException {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        if (response.has("data")) {
            JSONObject dataObj = response.getJSONObject("data");
            if (dataObj.has("txnData")) {
                switch (type) {
                    case "aepsWalletStatement":
                        viewModel.aepsWalletTxns.postValue(parseTxnData(dataObj, AEPSWalletTxnModel.class));
                        break;
                    case "payoutStatement":
                        viewModel.payoutTxns.postValue(parseTxnData(dataObj, ReportPayoutTxnModel.class));
                        break;
                    case "matmStatement":
                        viewModel.matmTxns.postValue(parseTxnData(dataObj, ReportMatmTxnModel.class));
                        break;
                    case "loadWalletRequest":
                        viewModel.fundRequestReports.postValue(parseTxnData(dataObj, FundRequestReportModel.class));
                        break;
                    case "aepsStatement":
                        viewModel.aepsTxns.postValue(parseTxnData(dataObj, AEPSTxnModel.class));
                        break;
                    case "billPayStatement":
                        viewModel.billPayReports.postValue(parseTxnData(dataObj, ReportBBPSModel.class));
                        break;
                    case "rechargeStatement":
                        viewModel.rechargeReports.postValue(parseTxnData(dataObj, RechargeReportModel.class));
                        break;
                    // Commission wallet entries use the main wallet model.
                    case "commissionWalletStatement":
                    // Both report types post to mainWalletTxns, so an observer cannot tell from
                    // the value alone which of the two was requested.
                    case "mainWalletStatement":
                        viewModel.mainWalletTxns.postValue(parseTxnData(dataObj, ReportMainWalletTxnModel.class));
                        break;
                    // An unrecognised type is ignored and no LiveData changes.
                    default:
                        break;
                }
            }
        }
    }

    // Parses the "txnData" array into a list of the given model class.
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List parseTxnData(JSONObject dataObj, Class<?> modelClass) throws JSONException {
        // getJSONArray throws JSONException if "txnData" is not an array, and that exception
        // escapes to the callback caller.
        JSONArray txnData = dataObj.getJSONArray("txnData");
        Intrinsics.checkNotNullExpressionValue(txnData, "obj.getJSONArray(\"txnData\")");
        // Builds the runtime type List<modelClass>. For example, AEPSTxnModel gives
        // List<AEPSTxnModel>, so Gson creates instances of that class and not generic maps.
        TypeToken<?> listType = TypeToken.getParameterized(List.class, modelClass);
        // The org.json array is serialised back to text for Gson. An empty array "[]" gives an
        // empty list, which is still posted and replaces any earlier list.
        List list = TypeIntrinsics.asMutableList(new Gson().fromJson(txnData.toString(), listType.getType()));
        Intrinsics.checkNotNull(list);
        return list;
    }

    /**
     * Sends {"type": type} to the reports endpoint. The result arrives later through
     * applyReportData, never as a return value.
     */
    public final void fetchReports(String type) {
        try {
            Intrinsics.checkNotNullParameter(type, "type");
            JSONObject params = new JSONObject();
            params.put("type", type);

            AepsTxnViewModel viewModel = this;

            // The lambda captures the same type string, so the response is routed to the LiveData
            // that matches this request.
            postCallDefault(this, "api/android/user/reports", params, false, false, null, response -> AepsTxnViewModel.applyReportData(type, viewModel, response), 28, null);
        } catch (JSONException e) {
            // sneakyThrow never returns. Its RuntimeException return type only lets this throw
            // statement compile.
            throw sneakyThrow(e);
        }
    }

    public final void checkTxnStatus(String txnId, String type) {
        try {
            Intrinsics.checkNotNullParameter(txnId, "txnId");
            Intrinsics.checkNotNullParameter(type, "type");

            String url;
            String method;
            // For example, "payout" builds a URL with the lowercase parameter "txnid", while the
            // other three GET types use "txnId". Any value not listed, "recharge" included, falls
            // to the POST recharge endpoint.
            switch (type) {
                case "aeps":
                    url = "api/android/user/status/aepsStatus?txnId=";
                    method = "GET";
                    break;
                case "bbps":
                    url = "api/android/user/status/bbpsStatus?txnId=";
                    method = "GET";
                    break;
                case "payout":
                    url = "api/android/user/status/payoutStatus?txnid=";
                    method = "GET";
                    break;
                case "matm":
                    url = "api/android/user/status/matmStatus?txnId=";
                    method = "GET";
                    break;
                default:
                    url = "api/android/user/recharge/status";
                    method = "POST";
                    break;
            }

            // Only the four listed types reach this branch. Their URLs already end in the id
            // parameter, so the id is appended directly.
            if (Intrinsics.areEqual(method, "GET")) {
                AepsTxnViewModel viewModel = this;

                String userId = PreferenceUtil.getString2("user_id");
                // With type "aeps", id "T1" and stored user id "U9", the request is
                // "api/android/user/status/aepsStatus?txnId=T1&userId=U9".
                getCallDefault(this, url + txnId + "&userId=" + userId, false, false, null, response -> AepsTxnViewModel.onStatusResponse(viewModel, response), 14, null);
            } else {
                // The POST route sends the id in the body under "txnid" and does not include the
                // user id.
                JSONObject params = new JSONObject();
                params.put("txnid", txnId);

                AepsTxnViewModel viewModel = this;

                postCallDefault(this, url, params, false, false, null, response -> AepsTxnViewModel.onRechargeStatusResponse(viewModel, response), 28, null);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads status and message from the top level first. If "data" holds "status" or "txnStatus",
     * only the status is replaced with the value StringUtils.getStatus reads from that object. The
     * message always comes from the top level.
     */
    private final void handleStatusResponse(JSONObject response) throws JSONException {
        String status = StringUtils.getStatus(response);
        String message = StringUtils.getMessageOrDefault(response);
        if (response.has("data")) {
            JSONObject dataObj = response.getJSONObject("data");
            if (dataObj.has("status") || dataObj.has("txnStatus")) {
                Intrinsics.checkNotNullExpressionValue(dataObj, "data");
                status = StringUtils.getStatus(dataObj);
            }
        }
        baseResult.postValue(new BaseModel(status, message));
    }

    /**
     * Callback for the GET route. It delegates to handleStatusResponse, just as
     * onRechargeStatusResponse does for the POST route.
     */
    private static final void onStatusResponse(AepsTxnViewModel viewModel, JSONObject response) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullExpressionValue(response, "response");
        viewModel.handleStatusResponse(response);
    }

    private static final void onRechargeStatusResponse(AepsTxnViewModel viewModel, JSONObject response) throws JSONException {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullExpressionValue(response, "response");
        viewModel.handleStatusResponse(response);
    }

    /**
     * Getters return the MutableLiveData itself, so a caller can also post to it and not only
     * observe it.
     */
    public final MutableLiveData<List<RechargeReportModel>> getRechargeReports() {
        return this.rechargeReports;
    }

    public final MutableLiveData<List<AEPSTxnModel>> getAepsTxns() {
        return this.aepsTxns;
    }

    public final MutableLiveData<List<AEPSWalletTxnModel>> getAepsWalletTxns() {
        return this.aepsWalletTxns;
    }

    public final MutableLiveData<List<ReportBBPSModel>> getBillPayReports() {
        return this.billPayReports;
    }

    public final MutableLiveData<BaseModel> getBaseResult() {
        return this.baseResult;
    }

    public final MutableLiveData<List<FundRequestReportModel>> getFundRequestReports() {
        return this.fundRequestReports;
    }

    public final MutableLiveData<List<ReportMainWalletTxnModel>> getMainWalletTxns() {
        return this.mainWalletTxns;
    }

    public final MutableLiveData<List<ReportMatmTxnModel>> getMatmTxns() {
        return this.matmTxns;
    }

    public final MutableLiveData<List<ReportPayoutTxnModel>> getPayoutTxns() {
        return this.payoutTxns;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unwrapped. T is
        // inferred as an unchecked type at call sites, so callers need not declare JSONException.
        throw (T) thrown;
    }
}
