/*
 * Gson type token subclass that carries the AFProductDetails type for deserialization.
 */
package app.auth;

import com.app.mfpay.model.AFProductDetails;
import com.google.gson.reflect.TypeToken;

public final class AffiliateProductDetailsToken extends TypeToken<AFProductDetails> {
}
