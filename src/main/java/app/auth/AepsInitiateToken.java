/*
 * Gson type token that carries AepsInitiate as a runtime Type for deserializing.
 */
package app.auth;

import com.app.mfpay.model.AepsInitiate;
import com.google.gson.reflect.TypeToken;

public final class AepsInitiateToken extends TypeToken<AepsInitiate> {
    
    public AepsInitiateToken() {
        super();
    }
}
