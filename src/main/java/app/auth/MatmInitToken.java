/*
 * Gson type token capturing MatmInitModel for parsing matm initiate replies.
 */
package app.auth;

import com.app.mfpay.model.MatmInitModel;
import com.google.gson.reflect.TypeToken;

public final class MatmInitToken extends TypeToken<MatmInitModel> {
    
    public MatmInitToken() {
        super();
    }
}
