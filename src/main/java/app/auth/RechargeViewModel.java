/*
 * Loads recharge data, namely plan types, operators, circles and plans, and submits recharge
 * transactions, publishing each result through its own LiveData. Operators and circles are first
 * looked up in ModelCache and fetched only when the relevant cached list is empty. Fetched items
 * are appended to the cache, and what the cache then returns is posted. Plan and transaction
 * responses are not parsed here. They are wrapped in RechargePlansCallback or RechargeTxnCallback
 * objects handed to ProductNameFormatter.execute, and those objects post to plans and transaction
 * when invoked. The type string MOBILE selects the mobile variants; other values take the
 * non-mobile path.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import network.api.ModelCache;

import com.app.mfpay.model.CircleModel;
import com.app.mfpay.model.OperatorModel;
import com.app.mfpay.model.RechargePlanModel;
import com.app.mfpay.model.RechargePlanTypeModel;
import com.app.mfpay.model.RechargeTxnModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.BaseViewModel;

import utils.ProductNameFormatter;

/**
 * Operators and circles are read through the process-wide ModelCache, so they are shared
 * across instances of this view model.
 */
public final class RechargeViewModel extends BaseViewModel {
    private final MutableLiveData<List<RechargePlanTypeModel>> planTypes = new MutableLiveData<>();
    private final MutableLiveData<List<RechargePlanModel>> plans = new MutableLiveData<>();
    /**
     * Receives whatever ModelCache returns for mobile or DTH operators, depending on the type of
     * the latest loadOperators call.
     */
    private final MutableLiveData<List<OperatorModel>> operators = new MutableLiveData<>();
    private final MutableLiveData<List<CircleModel>> circles = new MutableLiveData<>();
    private final MutableLiveData<RechargeTxnModel> transaction = new MutableLiveData<>();

    public final MutableLiveData<List<OperatorModel>> getOperators() {
        return operators;
    }

    public final MutableLiveData<List<RechargePlanModel>> getPlans() {
        return plans;
    }

    public final MutableLiveData<List<RechargePlanTypeModel>> getPlanTypes() {
        return planTypes;
    }

    public final MutableLiveData<RechargeTxnModel> getTransaction() {
        return transaction;
    }

    public final MutableLiveData<List<CircleModel>> getCircles() {
        return circles;
    }

    /**
     * Only the MOBILE type sends rechargeTypeId and circleId, while operatorId is always sent.
     * type must not be null, since it is lowercased to build the path.
     */
    public final void fetchPlans(String oId, String type, String cId, String rechargeTypeId) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (Objects.equals(type, "MOBILE")) {
                jsonObject.put("rechargeTypeId", rechargeTypeId);
                jsonObject.put("circleId", cId);
            }
            jsonObject.put("operatorId", oId);
            StringBuilder append = new StringBuilder().append("api/android/user/recharge/plan/");
            // Locale.ROOT keeps the path independent of the device locale, so MOBILE becomes
            // .../plan/mobile and DTH becomes .../plan/dth everywhere.
            String lowerCase = type.toLowerCase(Locale.ROOT);
            // 14 / 28 are the masks of the request arguments left at their defaults
            postCallDefault(this, append.append(lowerCase).toString(), jsonObject, false, false, null, response -> onPlansFetched(type, this, response), 28, null);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    private static final void onPlansFetched(String type, RechargeViewModel rechargeViewModel, JSONObject response) {
        // type is captured so the callback can choose between Gson and field-by-field parsing;
        // nothing is parsed until the callback is invoked.
        ProductNameFormatter.execute(new RechargePlansCallback(response, type, rechargeViewModel));
    }

    public final void requestTransaction(JSONObject param) {
        // The caller supplies the full body; parsing is deferred to RechargeTxnCallback, as it is
        // for plans.
        postCallDefault(this, "api/android/user/recharge/transaction", param, false, false, null, response -> onTransactionFetched(this, response), 28, null);
    }

    private static final void onTransactionFetched(RechargeViewModel rechargeViewModel, JSONObject response) {
        ProductNameFormatter.execute(new RechargeTxnCallback(response, rechargeViewModel));
    }

    public final void fetchPlanTypes() {
        getCallDefault(this, "api/android/user/recharge/type", false, false, null, response -> onPlanTypesLoaded(this, response), 14, null);
    }

    /**
     * Plan types are not cached; each call refetches and replaces the posted list.
     */
    private static final void onPlanTypesLoaded(RechargeViewModel rechargeViewModel, JSONObject response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("data");
        List<RechargePlanTypeModel> list = new Gson().fromJson(jsonArray.toString(), TypeToken.getParameterized(List.class, RechargePlanTypeModel.class).getType());
        rechargeViewModel.planTypes.postValue(list);
    }

    public final void loadCircles() {
        // An empty cache triggers a fetch; once the cache is filled, later calls from any instance
        // post the cached list without a request.
        if (ModelCache.INSTANCE.getCircles().isEmpty()) {
            getCallDefault(this, "api/android/user/recharge/operator/circle", false, false, null, response -> onCirclesLoaded(this, response), 14, null);
        } else {
            this.circles.postValue(ModelCache.INSTANCE.getCircles());
        }
    }

    private static final void onCirclesLoaded(RechargeViewModel rechargeViewModel, JSONObject response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("data");
        List<CircleModel> list = new Gson().fromJson(jsonArray.toString(), TypeToken.getParameterized(List.class, CircleModel.class).getType());
        // Appending to the shared cache is what makes the next loadCircles skip the network.
        ModelCache.INSTANCE.getCircles().addAll(list);
        rechargeViewModel.circles.postValue(ModelCache.INSTANCE.getCircles());
    }

    public final void loadOperators(String type) {
        // MOBILE uses the main operator cache and the mobile query; any other type, including
        // null, uses the secondary cache and the dth query.
        if (Objects.equals(type, "MOBILE")) {
            if (ModelCache.INSTANCE.getMainOperators().isEmpty()) {
                getCallDefault(this, "api/android/user/recharge/operator/list?type=mobile", false, false, null, response -> onMobileOperatorsLoaded(this, response), 14, null);
            } else {
                this.operators.postValue(ModelCache.INSTANCE.getMainOperators());
            }
        } else if (ModelCache.INSTANCE.getSecondaryOperators().isEmpty()) {
            getCallDefault(this, "api/android/user/recharge/operator/list?type=dth", false, false, null, response -> onDthOperatorsLoaded(this, response), 14, null);
        } else {
            this.operators.postValue(ModelCache.INSTANCE.getSecondaryOperators());
        }
    }

    private static final void onMobileOperatorsLoaded(RechargeViewModel rechargeViewModel, JSONObject response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("data");
        List<OperatorModel> list = new Gson().fromJson(jsonArray.toString(), TypeToken.getParameterized(List.class, OperatorModel.class).getType());
        // Appended to the main cache, so mobile operators are fetched again only while that
        // process-wide list stays empty.
        ModelCache.INSTANCE.getMainOperators().addAll(list);
        rechargeViewModel.operators.postValue(ModelCache.INSTANCE.getMainOperators());
    }

    private static final void onDthOperatorsLoaded(RechargeViewModel rechargeViewModel, JSONObject response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("data");
        List<OperatorModel> list = new Gson().fromJson(jsonArray.toString(), TypeToken.getParameterized(List.class, OperatorModel.class).getType());
        // Mirrors the mobile handler but fills the secondary cache checked in the else branch of
        // loadOperators.
        ModelCache.INSTANCE.getSecondaryOperators().addAll(list);
        rechargeViewModel.operators.postValue(ModelCache.INSTANCE.getSecondaryOperators());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to erased T is unchecked, so the original exception propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
