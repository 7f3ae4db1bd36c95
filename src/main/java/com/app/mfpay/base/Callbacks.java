package com.app.mfpay.base;

public interface Callbacks {
    /**
     * Empty default hooks; callers that need no behaviour for create, open or close can delegate
     * here.
     */
    final class Defaults {
        public static void onCreate(Callbacks callbacks) {
        }

        public static void onOpen(Callbacks callbacks) {
        }

        public static void onClose(Callbacks callbacks) {
        }
    }


}
