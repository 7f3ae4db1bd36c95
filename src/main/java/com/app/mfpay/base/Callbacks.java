/*
 * Defines a handler that receives a JSON response and may throw, so whoever calls onResponse must
 * catch. Defaults holds three empty static hooks that take a Callbacks.
 */
package com.app.mfpay.base;

import org.json.JSONObject;

/**
 * API response handler of BaseViewModel's requests.
 */
public interface Callbacks {
    void onResponse(JSONObject response) throws Exception;

    final class Defaults {
        public static void onCreate(Callbacks callbacks) {
        }

        public static void onOpen(Callbacks callbacks) {
        }

        public static void onClose(Callbacks callbacks) {
        }
    }


}
