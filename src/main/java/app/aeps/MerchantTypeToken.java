package app.aeps;

import com.google.gson.reflect.TypeToken;

import welsabex.mobile.sdk.data.AepsMerchant;

/**
 * The subclass fixes the type argument, so getType() returns AepsMerchant.
 */
public final class MerchantTypeToken extends TypeToken<AepsMerchant> {
}
