/*
 * Gson type token capturing WalletBalanceModel for parsing the wallet balance reply.
 */
package app.auth;

import com.app.mfpay.model.WalletBalanceModel;
import com.google.gson.reflect.TypeToken;

public final class WalletBalanceToken extends TypeToken<WalletBalanceModel> {
    
    public WalletBalanceToken() {
        super();
    }
}
