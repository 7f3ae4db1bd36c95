/*
 * Gson type token subclass that carries the BBPSFetchedBill type for deserialization.
 */
package app.auth;

import com.app.mfpay.model.BBPSFetchedBill;
import com.google.gson.reflect.TypeToken;

public final class BbpsFetchedBillToken extends TypeToken<BBPSFetchedBill> {
}
