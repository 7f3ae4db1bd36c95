/*
 * Drives bank-transfer screens. Each public method starts a request through the BaseViewModel call
 * helpers with a lambda that parses the JSON reply and posts the outcome into one of five LiveData
 * holders exposed by the getters. The bank list is read from BankDao when it has rows; otherwise
 * it is fetched and written back. Three methods share the payout transaction endpoint and are told
 * apart by the "type" value they put in the body. Results go out with postValue, so a second post
 * before delivery replaces the first.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;

import com.app.mfpay.model.BankModel;
import com.app.mfpay.model.BaseModel;
import com.app.mfpay.model.BenListModel;
import com.app.mfpay.model.PayoutTxnModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.dao.BankDao;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.JsonUtils;
import utils.StringUtils;

public final class BankTransferViewModel extends BaseViewModel {
    private final MutableLiveData<List<BankModel>> bankList = new MutableLiveData<>();
    private final MutableLiveData<BenListModel> beneficiary = new MutableLiveData<>();
    private final MutableLiveData<String> transferResult = new MutableLiveData<>();
    private final MutableLiveData<BaseModel> accountVerification = new MutableLiveData<>();
    private final MutableLiveData<PayoutTxnModel> payoutTxn = new MutableLiveData<>();
    
    public BankTransferViewModel() {
        super();
    }
    
    public final MutableLiveData<List<BankModel>> getBankList() {
        return bankList;
    }
    
    public final MutableLiveData<BenListModel> getBeneficiary() {
        return beneficiary;
    }
    
    public final MutableLiveData<String> getTransferResult() {
        return transferResult;
    }
    
    public final MutableLiveData<BaseModel> getAccountVerification() {
        return accountVerification;
    }
    
    public final MutableLiveData<PayoutTxnModel> getPayoutTxn() {
        return payoutTxn;
    }
    
    public final void loadBanks(BankDao dao) {
        // Cached banks are used when present, otherwise they are fetched and stored
        if (dao.hasAny()) {
            // No request is made in this branch, so cached banks are not refreshed from the server
            // here.
            bankList.postValue(dao.getAll());
        } else {
            getCallDefault(this, "api/android/banklist", false, false, null,
                    response -> onBanksLoaded(dao, response), 14, null);
        }
    }
    
    /**
     * data must be a JSON array of bank objects. The list is inserted into the DAO before it is
     * posted, so the next loadBanks takes the cache branch. A missing or non-array data throws
     * JSONException before anything is stored.
     */
    private void onBanksLoaded(BankDao dao, JSONObject it) throws JSONException {
        JSONArray jsonArray = it.getJSONArray("data");
        TypeToken<?> listType = TypeToken.getParameterized(List.class, BankModel.class);
        List<BankModel> list = new Gson().fromJson(jsonArray.toString(), listType.getType());
        dao.insertAll(list);
        bankList.postValue(list);
    }
    
    private void onPayoutTxn(JSONObject it) throws JSONException {
        String data = it.getJSONObject("data").toString();
        Type type = new PayoutTxnToken().getType();
        PayoutTxnModel model = (PayoutTxnModel) JsonUtils.gson().fromJson(data, type);
        payoutTxn.postValue(model);
    }
    
    /**
     * Puts "type"="transfer" into the caller's object, replacing any earlier type. The reply's
     * data object becomes the posted PayoutTxnModel.
     */
    public final void transfer(JSONObject params) throws JSONException {
        params.put("type", "transfer");
        postCallDefault(this, "api/android/user/payout/transaction", params, false, false, null,
                response -> onPayoutTxn(response), 28, null);
    }
    
    /**
     * Routes by the type given to submitPayout. "accountverification" posts a BaseModel of
     * data.nameInBank and the reply message to accountVerification. Any other type posts only the
     * message to transferResult.
     */
    private void onPayoutResponse(String type, JSONObject it) throws JSONException {
        if ("accountverification".equals(type)) {
            JSONObject data = it.getJSONObject("data");
            String nameInBank = JsonUtils.readString(data, "nameInBank");
            String message = StringUtils.messageOf(it);
            accountVerification.postValue(new BaseModel(nameInBank, message));
        } else {
            transferResult.postValue(StringUtils.messageOf(it));
        }
    }
    
    public final void fetchBeneficiary(String mobile) {
        // JSONObject.put declares JSONException; the catch hands it to sneakyThrow, which rethrows
        // it unchanged so this method needs no throws clause.
        try {
            JSONObject object = new JSONObject();
            object.put("mobile", mobile);
            object.put("type", "fetchbeneficiary");
            postCallDefault(this, "api/android/user/payout/transaction", object, false, false, null,
                    response -> onBeneficiaryLoaded(response), 28, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    private void onBeneficiaryLoaded(JSONObject response) throws JSONException {
        String data = response.getJSONObject("data").toString();
        Type type = new BeneficiaryToken().getType();
        BenListModel model = (BenListModel) JsonUtils.gson().fromJson(data, type);
        beneficiary.postValue(model);
    }
    
    /**
     * The same type is sent in the body and captured by the lambda, so the reply is routed by the
     * value the server received.
     */
    public final void submitPayout(JSONObject params, String type) throws JSONException {
        params.put("type", type);
        postCallDefault(this, "api/android/user/payout/transaction", params, false, false, null,
                response -> onPayoutResponse(type, response), 28, null);
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
