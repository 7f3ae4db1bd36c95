/*
 * PinStub is a Binder subclass that is also its own IInterface, since asBinder returns this.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback implemented on the caller's side and passed as a binder to PinpadService.startPinEntry.
 */
public interface PinCallback extends IInterface {

    abstract class PinStub extends Binder implements PinCallback {

        private static final String DESCRIPTOR = "com.galvoro.smartpos.deviceservice.aidl.PinCallback";

        public PinStub() {
            // Registers this object under its descriptor, so a lookup in the same process gets the
            // object itself.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
