/*
 * Loads affiliate products for a category, or one product's details, from the backend and
 * publishes the parsed models through two LiveData holders that the UI observes. Each fetch method
 * builds a GET URL that includes the stored user_id and starts the request through the inherited
 * getCallDefault helper. It also passes a callback that parses the response's data field and posts
 * the result.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;

import com.app.mfpay.model.AFProduct;
import com.app.mfpay.model.AFProductDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.preference.PreferenceUtil;

import app.ui.BaseViewModel;

import utils.JsonUtils;

public final class AffiliateProductViewModel extends BaseViewModel {
    private final MutableLiveData<List<AFProduct>> products = new MutableLiveData<>();
    private final MutableLiveData<AFProductDetails> productDetails = new MutableLiveData<>();

    public final MutableLiveData<List<AFProduct>> getProducts() {
        return products;
    }

    public final MutableLiveData<AFProductDetails> getProductDetails() {
        return productDetails;
    }

    /**
     * Results arrive in onProductsLoaded; catId and user_id are appended to the query string as
     * given.
     */
    public final void fetchProductsByCategory(String catId) {
        // 14 is the mask of the request arguments left at their defaults
        getCallDefault(this, "api/android/user/affiliate/list/product?categoryId=" + catId + "&userId=" + PreferenceUtil.getString("user_id"), false, false, null, response -> onProductsLoaded(this, response), 14, null);
    }

    private static final void onProductsLoaded(AffiliateProductViewModel affiliateProductViewModel, JSONObject response) throws JSONException {
        // Throws JSONException if the response has no data array.
        JSONArray jsonArray = response.getJSONArray("data");
        // getParameterized builds the List<AFProduct> type at runtime, since a plain List.class
        // would lose the element type to erasure.
        List<AFProduct> list = new Gson().fromJson(jsonArray.toString(), TypeToken.getParameterized(List.class, AFProduct.class).getType());
        affiliateProductViewModel.products.postValue(list);
    }

    public final void fetchProductById(String productId) {
        getCallDefault(this, "api/android/user/affiliate/list/productById?productId=" + productId + "&userId=" + PreferenceUtil.getString("user_id"), false, false, null, response -> onProductDetailsLoaded(this, response), 14, null);
    }

    private static final void onProductDetailsLoaded(AffiliateProductViewModel affiliateProductViewModel, JSONObject response) throws JSONException {
        String data = response.getJSONObject("data").toString();
        // Unlike onProductsLoaded, this uses the shared JsonUtils.gson() instance and the
        // AffiliateProductDetailsToken type rather than a fresh Gson.
        Object fromJson = JsonUtils.gson().fromJson(data, new AffiliateProductDetailsToken().getType());
        affiliateProductViewModel.productDetails.postValue((AFProductDetails) fromJson);
    }
}
