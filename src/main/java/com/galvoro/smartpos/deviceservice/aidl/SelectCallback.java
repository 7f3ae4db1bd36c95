/*
 * A Binder-based stub whose asBinder returns itself, so a SelectStub subclass can be sent as a
 * callback binder.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback implemented on the caller's side and passed as a binder to EmvService.selectApplication.
 */
public interface SelectCallback extends IInterface {

    abstract class SelectStub extends Binder implements SelectCallback {

        private static final String DESCRIPTOR = "com.galvoro.smartpos.deviceservice.aidl.SelectCallback";

        public SelectStub() {
            // The descriptor names the interface this binder answers to in queryLocalInterface
            // lookups.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
