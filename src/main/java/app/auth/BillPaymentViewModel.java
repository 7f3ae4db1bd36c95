/*
 * Drives bill payment: it loads billers of a given type, fetches a bill and submits a payment,
 * publishing each result through its own LiveData. Providers are read from the local
 * BbpsProviderDao when it already holds the type; otherwise they are fetched and written into the
 * dao before being posted. Fetching and paying both POST the caller's JSON to the same endpoint.
 * They differ only in which model the response data is parsed into and which LiveData receives it.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import com.app.mfpay.model.BBPSFetchedBill;
import com.app.mfpay.model.BBPSProviderModel;
import com.app.mfpay.model.BBPSTxnModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.dao.BbpsProviderDao;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.BaseViewModel;

import utils.JsonUtils;

public final class BillPaymentViewModel extends BaseViewModel {
    private final MutableLiveData<List<BBPSProviderModel>> providers = new MutableLiveData<>();
    private final MutableLiveData<BBPSFetchedBill> bill = new MutableLiveData<>();
    private final MutableLiveData<BBPSTxnModel> txn = new MutableLiveData<>();

    public final MutableLiveData<List<BBPSProviderModel>> getProviders() {
        return providers;
    }

    public final MutableLiveData<BBPSFetchedBill> getBill() {
        return bill;
    }

    public final MutableLiveData<BBPSTxnModel> getTxn() {
        return txn;
    }

    /**
     * Posts either the dao's rows or, on a miss, the network list; the dao is queried directly on
     * the calling thread.
     */
    public final void fetchProviders(String type, BbpsProviderDao dao) {
        // Serve cached providers when the local store already has this type
        if (dao.hasType(type)) {
            List<BBPSProviderModel> byType = dao.getByType(type);
            this.providers.postValue(byType);
            return;
        }
        // 14 / 28 are the masks of the request arguments left at their defaults
        getCallDefault(this, "api/android/user/billpayment/provider?type=" + type, false, false, null, response -> onProvidersFetched(dao, this, response), 14, null);
    }

    private static final void onProvidersFetched(BbpsProviderDao dao, BillPaymentViewModel billPaymentViewModel, JSONObject response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("data");
        List<BBPSProviderModel> list = new Gson().fromJson(jsonArray.toString(), TypeToken.getParameterized(List.class, BBPSProviderModel.class).getType());
        // The list is written to the dao first, the same store fetchProviders checks before going
        // to the network.
        dao.insertAll(list);
        billPaymentViewModel.providers.postValue(list);
    }

    public final void fetchBill(JSONObject param) {
        // The body in param decides what the server does; here the response data is parsed as a
        // BBPSFetchedBill and posted to bill.
        postCallDefault(this, "api/android/user/billpayment", param, false, false, null, response -> onBillFetched(this, response), 28, null);
    }

    private static final void onBillFetched(BillPaymentViewModel billPaymentViewModel, JSONObject response) throws JSONException {
        String data = response.getJSONObject("data").toString();
        Object fromJson = JsonUtils.gson().fromJson(data, new BbpsFetchedBillToken().getType());
        billPaymentViewModel.bill.postValue((BBPSFetchedBill) fromJson);
    }

    public final void payBill(JSONObject param) {
        // Same endpoint as fetchBill; here the response data is parsed as a BBPSTxnModel and
        // posted to txn instead.
        postCallDefault(this, "api/android/user/billpayment", param, false, false, null, response -> onTxnFetched(this, response), 28, null);
    }

    private static final void onTxnFetched(BillPaymentViewModel billPaymentViewModel, JSONObject response) throws JSONException {
        String data = response.getJSONObject("data").toString();
        Object fromJson = JsonUtils.gson().fromJson(data, new BbpsTxnToken().getType());
        billPaymentViewModel.txn.postValue((BBPSTxnModel) fromJson);
    }
}
