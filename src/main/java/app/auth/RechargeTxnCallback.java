/*
 * Deferred Kotlin zero-argument function that parses a recharge transaction response and posts it
 * to the view model's transaction LiveData when invoked.
 */
package app.auth;

import com.app.mfpay.model.RechargeTxnModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

import utils.JsonUtils;

final class RechargeTxnCallback extends Lambda implements Function0 {

    final JSONObject response;
    final RechargeViewModel viewModel;

    RechargeTxnCallback(JSONObject response, RechargeViewModel viewModel) {
        super(0);
        this.response = response;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        storeTransaction();
        return Unit.INSTANCE;
    }

    public final void storeTransaction() {
        try {
            // Throws JSONException, rethrown unchecked below, if data is missing or is not an
            // object.
            String data = this.response.getJSONObject("data").toString();
            // The RechargeTxnToken subclass supplies the RechargeTxnModel type; the result is cast
            // because fromJson is assigned to Object here.
            Object fromJson = JsonUtils.gson().fromJson(data, new RechargeTxnToken().getType());
            this.viewModel.getTransaction().postValue((RechargeTxnModel) fromJson);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
