/*
 * Captures DIGIOModel as a generic Type so Gson can deserialize into it.
 */
package app.aeps;

import com.google.gson.reflect.TypeToken;

import welsabex.mobile.sdk.data.DIGIOModel;

public final class DigioTypeToken extends TypeToken<DIGIOModel> {
}
