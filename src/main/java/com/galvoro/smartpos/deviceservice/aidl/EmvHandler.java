/*
 * Declares the callback type with only a Binder-based stub, whose subclasses become local binders
 * that the service side can hold and call.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback implemented on the caller's side and passed as a binder to
 * EmvService.startTransaction and processOnline.
 */
public interface EmvHandler extends IInterface {

    abstract class EmvHandlerStub extends Binder implements EmvHandler {

        private static final String DESCRIPTOR = "com.galvoro.smartpos.deviceservice.aidl.EmvHandler";

        public EmvHandlerStub() {
            // attachInterface pairs this object with the descriptor, so queryLocalInterface in the
            // same process returns the object directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
