package com.printer.sdk.application;

import android.content.ContextWrapper;

import com.app.mfpay.app.AppController;

/**
 * Replacement for the printer maker's SDK class com.printer.sdk.application.MyApplication (not
 * served by any registry). In the maker's SDK it is the Application singleton the printer ports
 * take their Context from; here the running Application is the app's own AppController, so this
 * wraps it.
 */
public class MyApplication extends ContextWrapper {
    private static MyApplication instance;

    private MyApplication() {
        super(AppController.getInstance());
    }

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }
}
