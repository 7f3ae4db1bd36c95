/*
 * Parses a recharge plan response into RechargePlanModel items and posts them to the view model's
 * plans LiveData. It is a Kotlin zero-argument function object, so the parsing only happens when
 * invoke is called. MOBILE responses are deserialized wholesale by Gson, while any other type is
 * built entry by entry from a few named fields.
 */
package app.auth;

import com.app.mfpay.model.RechargePlanModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.JsonUtils;

final class RechargePlansCallback extends Lambda implements Function0 {

    final JSONObject response;
    final String type;
    final RechargeViewModel viewModel;

    RechargePlansCallback(JSONObject response, String type, RechargeViewModel viewModel) {
        // Arity 0 matches Function0.
        super(0);
        this.response = response;
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        populatePlans();
        return Unit.INSTANCE;
    }

    public final void populatePlans() {
        try {
            JSONArray jsonArray = this.response.getJSONArray("data");
            List<RechargePlanModel> arrayList = new ArrayList<>();
            if (Objects.equals(this.type, "MOBILE")) {
                List<RechargePlanModel> list = new Gson().fromJson(jsonArray.toString(), TypeToken.getParameterized(List.class, RechargePlanModel.class).getType());
                arrayList.addAll(list);
            } else {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String cost = JsonUtils.getString(obj, "cost");
                    String validity = JsonUtils.getString(obj, "validity_human");
                    String planName = JsonUtils.getString(obj, "plan_name");
                    String channels = JsonUtils.getString(obj, "channels_list_simple");
                    // Objects.equals is null-safe; when the name differs from the channel list it
                    // is prepended, so plan_name Gold and channels_list_simple A, B give Gold, a
                    // newline, then A, B.
                    if (!Objects.equals(planName, channels)) {
                        channels = planName + "\n" + channels;
                    }
                    // Only cost, validity and the combined channel text are set; the remaining
                    // constructor arguments are null.
                    arrayList.add(new RechargePlanModel(cost, (String) null, (String) null, validity, (String) null, (String) null, channels, (String) null));
                }
            }
            // The posted list replaces the previous one; an empty data array posts an empty list.
            this.viewModel.getPlans().postValue(arrayList);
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
