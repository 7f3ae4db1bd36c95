/*
 * Gson type token subclass that carries the RechargeTxnModel type for deserialization.
 */
package app.auth;

import com.app.mfpay.model.RechargeTxnModel;
import com.google.gson.reflect.TypeToken;

public final class RechargeTxnToken extends TypeToken<RechargeTxnModel> {
}
