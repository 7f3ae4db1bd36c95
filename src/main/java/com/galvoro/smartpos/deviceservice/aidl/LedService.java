/*
 * Provides the client side of a two-method Binder interface for LEDs. asInterface returns either
 * the LedService object in the same process or an LedProxy around a remote binder. Each proxy
 * method sends one int after the interface token, using its own transaction code, as a blocking
 * call. Neither method returns data, so readException is the only way a failure on the service
 * side reaches the caller.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LedService extends IInterface {
    abstract class LedStub extends Binder implements LedService {
        public static LedService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder
                    .queryLocalInterface("com.galvoro.smartpos.deviceservice.aidl.ILed");
            // Falls back to a proxy whenever no matching local object is found, so any non-null
            // binder yields a usable LedService.
            return (localInterface == null || !(localInterface instanceof LedService)) ? new LedProxy(
                    binder) : (LedService) localInterface;
        }

        private static class LedProxy implements LedService {
            private IBinder remote;

            LedProxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void setLedState(int LedState) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.ILed");
                    request.writeInt(LedState);
                    // setLedState uses code 2 and setLedMode uses code 1. The int argument is sent
                    // unchanged, with no range check.
                    this.remote.transact(2, request, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    request.recycle();
                }
            }

            public void setLedMode(int LedMode) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.ILed");
                    request.writeInt(LedMode);
                    this.remote.transact(1, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }

    void setLedMode(int LedMode) throws RemoteException;
    void setLedState(int LedState) throws RemoteException;
}
