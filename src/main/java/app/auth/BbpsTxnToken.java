/*
 * Gson type token subclass that carries the BBPSTxnModel type for deserialization.
 */
package app.auth;

import com.app.mfpay.model.BBPSTxnModel;
import com.google.gson.reflect.TypeToken;

public final class BbpsTxnToken extends TypeToken<BBPSTxnModel> {
}
