/*
 * Backs wallet, fund, bank account, beneficiary, affiliate, aeps and matm screens. Each public
 * fetch or submit method sends one request through the BaseViewModel call helpers with a lambda. A
 * private handler then reads the reply's "data", parses it with Gson or keeps only the reply
 * message, and posts it to a LiveData holder that a getter exposes. Two plain String fields,
 * baseUrl and qrBaseUrl, are filled as side effects of the extra-service and fund-bank handlers
 * and stay empty until those replies arrive. The user-bank holder is swapped on each fetch, so its
 * getter must be read after fetchUserBanks.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import app.preference.PreferenceUtil;
import app.ui.BaseViewModel;

import com.app.mfpay.model.AFDepartment;
import com.app.mfpay.model.AFFCustomer;
import com.app.mfpay.model.AepsInitiate;
import com.app.mfpay.model.BaseModel;
import com.app.mfpay.model.BenListModel;
import com.app.mfpay.model.ExtraService;
import com.app.mfpay.model.FundBankModel;
import com.app.mfpay.model.MatmInitModel;
import com.app.mfpay.model.ServiceModel;
import com.app.mfpay.model.TransferMode;
import com.app.mfpay.model.UserBank;
import com.app.mfpay.model.WalletBalanceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.JsonUtils;
import utils.StringUtils;

public final class WalletViewModel extends BaseViewModel {
    private final MutableLiveData<List<ServiceModel>> serviceList = new MutableLiveData<>();
    private final MutableLiveData<List<AFDepartment>> departments = new MutableLiveData<>();
    /**
     * Not final because fetchUserBanks replaces it; a holder taken from getUserBanks before that
     * call receives no later lists.
     */
    private MutableLiveData<List<UserBank>> userBanks = new MutableLiveData<>();
    private final MutableLiveData<List<ExtraService>> extraServices = new MutableLiveData<>();
    /**
     * Empty until onExtraServicesLoaded stores the reply's baseUrl.
     */
    private String baseUrl = "";
    /**
     * Empty until a fund bank list reply sets it.
     */
    private String qrBaseUrl = "";
    /**
     * First is the bank list, second the pay modes, both from one fund banklist reply.
     */
    private final MutableLiveData<Pair<List<FundBankModel>, List<TransferMode>>> fundBankData = new MutableLiveData<>();
    private final MutableLiveData<String> loadWalletResult = new MutableLiveData<>();
    private final MutableLiveData<WalletBalanceModel> walletBalance = new MutableLiveData<>();
    private final MutableLiveData<AepsInitiate> aepsInitiate = new MutableLiveData<>();
    private final MutableLiveData<MatmInitModel> matmInit = new MutableLiveData<>();
    private final MutableLiveData<BenListModel> beneficiaryList = new MutableLiveData<>();
    private final MutableLiveData<String> beneficiaryMobile = new MutableLiveData<>();
    private final MutableLiveData<BaseModel> registrationResult = new MutableLiveData<>();
    private final MutableLiveData<String> moveFundResult = new MutableLiveData<>();
    /**
     * First is the reply's totalComm string, second the parsed customer list.
     */
    private final MutableLiveData<Pair<String, List<AFFCustomer>>> commissionData = new MutableLiveData<>();
    private final MutableLiveData<String> addBankResult = new MutableLiveData<>();
    
    public WalletViewModel() {
        super();
    }
    
    public final MutableLiveData<AepsInitiate> getAepsInitiate() {
        return aepsInitiate;
    }
    
    public final String getBaseUrl() {
        return baseUrl;
    }
    
    public final void fetchServices() {
        getCallCustomTagDefault(this, "api/android/user/servicelist", false, false, "SERVICE",
                (obj, tag) -> onServicesLoaded(obj, tag), 6, null);
    }
    
    /**
     * Acts only when the tag equals the "SERVICE" tag that fetchServices sent; a reply with any
     * other tag is ignored. data must be a JSON array of service objects, else JSONException is
     * thrown and nothing is posted.
     */
    private void onServicesLoaded(JSONObject obj, String tag) throws JSONException {
        if ("SERVICE".equals(tag)) {
            JSONArray jsonArray = obj.getJSONArray("data");
            TypeToken<?> listType = TypeToken.getParameterized(List.class, ServiceModel.class);
            List<ServiceModel> list = new Gson().fromJson(jsonArray.toString(), listType.getType());
            serviceList.postValue(list);
        }
    }
    
    public final MutableLiveData<List<ServiceModel>> getServices() {
        return serviceList;
    }
    
    public final void fetchDepartments() {
        getCallCustomTagDefault(this, "api/android/user/affiliate/list/department", false, false, "DEPARTMENT",
                (obj, tag) -> onDepartmentsLoaded(obj, tag), 6, null);
    }
    
    /**
     * Same tag check as for services, here against "DEPARTMENT"; data must be an array of
     * department objects.
     */
    private void onDepartmentsLoaded(JSONObject obj, String tag) throws JSONException {
        if ("DEPARTMENT".equals(tag)) {
            JSONArray jsonArray = obj.getJSONArray("data");
            TypeToken<?> listType = TypeToken.getParameterized(List.class, AFDepartment.class);
            List<AFDepartment> list = new Gson().fromJson(jsonArray.toString(), listType.getType());
            departments.postValue(list);
        }
    }
    
    public final MutableLiveData<List<AFDepartment>> getDepartments() {
        return departments;
    }
    
    /**
     * The stored user_id is always sent. sellEarnId is appended only when StringUtils.isEmpty
     * reports id as not empty. For example, id "42" gives submitDetailList?userId=<stored
     * id>&sellEarnId=42, and an empty id leaves only the userId query.
     */
    public final void fetchCustomerDetails(String id) {
        String url = "api/android/user/affiliate/submitDetailList?userId=" + PreferenceUtil.getString("user_id");
        String fullUrl = !StringUtils.isEmpty(id) ? url + "&sellEarnId=" + id : url;
        getCallDefault(this, fullUrl, false, false, null, response -> onCustomersLoaded(response), 14, null);
    }
    
    public final String getQrBaseUrl() {
        return qrBaseUrl;
    }
    
    /**
     * Parses data with AepsInitiateToken and posts it to the holder getAepsInitiate returns;
     * fetchAepsInitiate is its only caller.
     */
    private void handleAepsInitiate(JSONObject response) throws JSONException {
        String data = response.getJSONObject("data").toString();
        Type type = new AepsInitiateToken().getType();
        AepsInitiate initiate = (AepsInitiate) JsonUtils.gson().fromJson(data, type);
        aepsInitiate.postValue(initiate);
    }
    
    public final MutableLiveData<MatmInitModel> getMatmInit() {
        return matmInit;
    }
    
    public final MutableLiveData<String> getBeneficiaryMobile() {
        return beneficiaryMobile;
    }
    
    public final MutableLiveData<BaseModel> getRegistrationResult() {
        return registrationResult;
    }
    
    public final void fetchUserBanks() {
        // A fresh holder per fetch: the caller's one-shot observer then takes this answer, not the last one.
        userBanks = new MutableLiveData<>();
        postCallDefault(this, "api/android/user/bankaccount/list", new JSONObject(), false, false, null,
                response -> onUserBanksLoaded(response), 28, null);
    }
    
    /**
     * Posts to whatever holder userBanks points to when the reply arrives. If fetchUserBanks runs
     * twice before the first reply, both replies land in the second holder.
     */
    private void onUserBanksLoaded(JSONObject it) throws JSONException {
        JSONArray jsonArray = it.getJSONArray("data");
        TypeToken<?> listType = TypeToken.getParameterized(List.class, UserBank.class);
        List<UserBank> list = new Gson().fromJson(jsonArray.toString(), listType.getType());
        userBanks.postValue(list);
    }
    
    /**
     * Read this after fetchUserBanks to observe that fetch's holder.
     */
    public final MutableLiveData<List<UserBank>> getUserBanks() {
        return userBanks;
    }
    
    /**
     * The caller's object is sent as given; only the reply message is kept, posted to
     * loadWalletResult.
     */
    public final void loadWallet(JSONObject obj) {
        postCallDefault(this, "api/android/user/fund/loadWallet", obj, false, false, null,
                response -> onLoadWalletDone(response), 28, null);
    }
    
    private void onLoadWalletDone(JSONObject it) {
        loadWalletResult.postValue(StringUtils.messageOf(it));
    }
    
    public final void fetchWalletBalance() {
        postCallDefault(this, "api/android/user/walletbalance", new JSONObject(), false, false, null,
                response -> onWalletBalance(response), 28, null);
    }
    
    /**
     * The raw data JSON is saved under "wallet_balance" in preferences before parsing, so the
     * stored copy is updated even if Gson then fails on it.
     */
    private void onWalletBalance(JSONObject response) throws JSONException {
        String data = response.getJSONObject("data").toString();
        PreferenceUtil.putString("wallet_balance", data);
        Type type = new WalletBalanceToken().getType();
        WalletBalanceModel model = (WalletBalanceModel) JsonUtils.gson().fromJson(data, type);
        walletBalance.postValue(model);
    }
    
    public final MutableLiveData<WalletBalanceModel> getWalletBalance() {
        return walletBalance;
    }
    
    public final void fetchFundBanks() {
        postCallDefault(this, "api/android/user/fund/banklist", new JSONObject(), false, false, null,
                response -> onFundBanksLoaded(response), 28, null);
    }
    
    /**
     * Expects data to hold "banks" and "paymodes" arrays. qrBaseUrl is assigned only after both
     * parse and before the pair is posted, so an observer of getFundBanks can read getQrBaseUrl. A
     * missing array throws JSONException, and then neither the pair nor qrBaseUrl changes.
     */
    private void onFundBanksLoaded(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        JSONArray banksArray = data.getJSONArray("banks");
        TypeToken<?> bankListType = TypeToken.getParameterized(List.class, FundBankModel.class);
        List<FundBankModel> banks = new Gson().fromJson(banksArray.toString(), bankListType.getType());
        JSONArray modesArray = data.getJSONArray("paymodes");
        TypeToken<?> modeListType = TypeToken.getParameterized(List.class, TransferMode.class);
        List<TransferMode> modes = new Gson().fromJson(modesArray.toString(), modeListType.getType());
        qrBaseUrl = JsonUtils.readOptionalString(data, "qrBaseUrl");
        fundBankData.postValue(new Pair<>(banks, modes));
    }
    
    public final MutableLiveData<Pair<List<FundBankModel>, List<TransferMode>>> getFundBanks() {
        return fundBankData;
    }
    
    public final MutableLiveData<String> getLoadWalletResult() {
        return loadWalletResult;
    }
    
    /**
     * As with loadWallet, only the reply message is kept, posted to the holder
     * getBankAccountResult returns.
     */
    public final void addBankAccount(JSONObject obj) {
        postCallDefault(this, "api/android/user/bankaccount/add", obj, false, false, null,
                response -> onBankAccountAdded(response), 28, null);
    }
    
    private void onBankAccountAdded(JSONObject it) {
        addBankResult.postValue(StringUtils.messageOf(it));
    }
    
    public final MutableLiveData<String> getBankAccountResult() {
        return addBankResult;
    }
    
    /**
     * The reply message alone goes to moveFundResult; no balance is refreshed here.
     */
    public final void moveFund(JSONObject obj) {
        postCallDefault(this, "api/android/user/fund/moveFund", obj, false, false, null,
                response -> onFundMoved(response), 28, null);
    }
    
    private void onFundMoved(JSONObject it) {
        moveFundResult.postValue(StringUtils.messageOf(it));
    }
    
    public final void fetchBeneficiary(String mobile) {
        // JSONObject.put declares JSONException; the catch hands it to sneakyThrow, which rethrows
        // it unchanged so no throws clause is needed.
        try {
            JSONObject object = new JSONObject();
            object.put("mobile", mobile);
            object.put("type", "fetchbeneficiary");
            postCallDefault(this, "api/android/user/payout/transaction", object, false, false, null,
                    response -> onBeneficiaryLoaded(mobile, response), 28, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * The mobile captured at request time is what gets posted in the CNF branch, so an observer of
     * getBeneficiaryMobile learns which number it was. In the other branch the whole data object
     * is parsed as BenListModel.
     */
    private void onBeneficiaryLoaded(String mobile, JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        // A confirmed status means the beneficiary list is not returned
        if ("CNF".equals(JsonUtils.readString(data, "txnStatus"))) {
            beneficiaryMobile.postValue(mobile);
        } else {
            String json = response.getJSONObject("data").toString();
            Type type = new BenListToken().getType();
            BenListModel model = (BenListModel) JsonUtils.gson().fromJson(json, type);
            beneficiaryList.postValue(model);
        }
    }
    
    public final MutableLiveData<BenListModel> getBeneficiaryList() {
        return beneficiaryList;
    }
    
    /**
     * Writes "type"="registration" into the caller's object, replacing any earlier type. The reply
     * message is paired with the mobile in a BaseModel.
     */
    public final void registerBeneficiary(JSONObject obj, String mobile) throws JSONException {
        obj.put("type", "registration");
        postCallDefault(this, "api/android/user/payout/transaction", obj, false, false, null,
                response -> onRegistrationDone(mobile, response), 28, null);
    }
    
    private void onRegistrationDone(String mobile, JSONObject response) {
        String message = StringUtils.messageOf(response);
        registrationResult.postValue(new BaseModel(mobile, message));
    }
    
    public final MutableLiveData<String> getMoveFundResult() {
        return moveFundResult;
    }
    
    public final void fetchExtraServices() {
        getCallCustomTagDefault(this, "api/android/user/servicelink/list", false, false, "EXTRA_SERVICE",
                (obj, tag) -> onExtraServicesLoaded(obj, tag), 6, null);
    }
    
    /**
     * Handles only the "EXTRA_SERVICE" tag. data.links becomes the list, and data.baseUrl is
     * stored before the list is posted, so getBaseUrl is already set when observers get the list.
     */
    private void onExtraServicesLoaded(JSONObject obj, String tag) throws JSONException {
        if ("EXTRA_SERVICE".equals(tag)) {
            JSONObject data = obj.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("links");
            TypeToken<?> listType = TypeToken.getParameterized(List.class, ExtraService.class);
            List<ExtraService> list = new Gson().fromJson(jsonArray.toString(), listType.getType());
            baseUrl = JsonUtils.readString(data, "baseUrl");
            extraServices.postValue(list);
        }
    }
    
    public final MutableLiveData<List<ExtraService>> getExtraServices() {
        return extraServices;
    }
    
    /**
     * The reply goes to an empty handler, so neither update call reports a result through
     * LiveData.
     */
    public final void updateMatmTransaction(JSONObject param) {
        postCallDefault(this, "api/android/user/matm/transaction/update", param, false, false, null,
                response -> onMatmUpdated(response), 28, null);
    }
    
    public final void updateAepsTransaction(JSONObject param) {
        postCallDefault(this, "api/android/user/aeps/transaction/update", param, false, false, null,
                response -> onAepsUpdated(response), 28, null);
    }
    
    public final MutableLiveData<Pair<String, List<AFFCustomer>>> getCommissionData() {
        return commissionData;
    }
    
    public final void initiateMatm(String txnType, String amount) {
        // txnType and amount are sent as the strings given; put's JSONException is rethrown
        // unchanged through sneakyThrow.
        try {
            JSONObject object = new JSONObject();
            object.put("txnType", txnType);
            object.put("amount", amount);
            postCallDefault(this, "api/android/user/matm/transaction/initiate", object, false, false, null,
                    response -> onMatmInitiated(response), 28, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Sent as a GET with the stored user_id as a query parameter; the parsed reply reaches
     * getAepsInitiate.
     */
    public final void fetchAepsInitiate() {
        getCallDefault(this,
                "api/android/user/aeps/transaction/initiate?user_id=" + PreferenceUtil.getString("user_id"), false,
                false, null, response -> handleAepsInitiate(response), 14, null);
    }
    
    // The update response is not used.
    private void onMatmUpdated(JSONObject it) {
    }
    
    // The update response is not used.
    private void onAepsUpdated(JSONObject it) {
    }
    
    /**
     * A reply without a data object throws JSONException before matmInit is posted.
     */
    private void onMatmInitiated(JSONObject it) throws JSONException {
        String data = it.getJSONObject("data").toString();
        Type type = new MatmInitToken().getType();
        MatmInitModel model = (MatmInitModel) JsonUtils.gson().fromJson(data, type);
        matmInit.postValue(model);
    }
    
    /**
     * data must hold a customerDetails array and totalComm. Both go out together in one Pair, so
     * an observer never sees a list without its total.
     */
    private void onCustomersLoaded(JSONObject response) throws JSONException {
        JSONObject data = response.getJSONObject("data");
        JSONArray customers = data.getJSONArray("customerDetails");
        TypeToken<?> listType = TypeToken.getParameterized(List.class, AFFCustomer.class);
        List<AFFCustomer> list = new Gson().fromJson(customers.toString(), listType.getType());
        String totalComm = JsonUtils.readString(data, "totalComm");
        commissionData.postValue(new Pair<>(totalComm, list));
    }
    
    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable as is; the return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
