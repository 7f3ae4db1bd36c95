/*
 * A Binder-based stub whose asBinder returns itself, so a ProcessStub subclass can be sent as a
 * callback binder.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback implemented on the caller's side and passed as a binder to EmvService.processCard.
 */
public interface ProcessCallback extends IInterface {

    abstract class ProcessStub extends Binder implements ProcessCallback {

        private static final String DESCRIPTOR = "com.galvoro.smartpos.deviceservice.aidl.ProcessCallback";

        public ProcessStub() {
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
