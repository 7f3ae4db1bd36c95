/*
 * Gson type token capturing PayoutTxnModel for parsing payout transaction replies.
 */
package app.auth;

import com.app.mfpay.model.PayoutTxnModel;
import com.google.gson.reflect.TypeToken;

public final class PayoutTxnToken extends TypeToken<PayoutTxnModel> {
    
    public PayoutTxnToken() {
        super();
    }
}
