/*
 * Gson type token capturing BenListModel so fromJson returns that model.
 */
package app.auth;

import com.app.mfpay.model.BenListModel;
import com.google.gson.reflect.TypeToken;

public final class BenListToken extends TypeToken<BenListModel> {
    
    public BenListToken() {
        super();
    }
}
