/*
 * Provides the client side of a PIN pad Binder interface. asInterface returns either the
 * PinpadService object in the same process or a PinpadProxy around a remote binder. Most proxy
 * methods send ints and byte arrays and get back a byte array or a boolean. Each one writes the
 * interface token and then its arguments in a fixed order, makes a blocking transact with its own
 * code, and rethrows any exception the service wrote before reading the result. startPinEntry also
 * passes a PinCallback binder so the service can call back into the caller, and cancelPinInput is
 * a separate call that sends no arguments.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PinpadService extends IInterface {
    abstract class PinpadStub extends Binder implements PinpadService {
        public static PinpadService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder
                    .queryLocalInterface("com.galvoro.smartpos.deviceservice.aidl.IPinpad");
            // Any non-null binder yields a usable PinpadService: the local object when one
            // implementing the interface is attached, otherwise a new proxy.
            return (localInterface == null || !(localInterface instanceof PinpadService)) ? new PinpadProxy(
                    binder) : (PinpadService) localInterface;
        }

        private static class PinpadProxy implements PinpadService {
            private IBinder remote;

            PinpadProxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public byte[] encryptData(int masterKeyIdx, int keyIdx, int decryptMode, byte[] algoId, byte[] inputData)
                    throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPinpad");
                    // The three ints go first, then the two arrays, each written as a length
                    // followed by the bytes. The service must read them in exactly this order.
                    request.writeInt(masterKeyIdx);
                    request.writeInt(keyIdx);
                    request.writeInt(decryptMode);
                    request.writeByteArray(algoId);
                    request.writeByteArray(inputData);
                    this.remote.transact(20, request, reply, 0);
                    reply.readException();
                    // The result is null if the service wrote a null array, which is distinct from
                    // an empty array.
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public boolean isKeyExist(int 明文模式, int keyType) throws RemoteException {
                boolean isExist = false;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPinpad");
                    // 明文模式 and keyType are sent as two plain ints, in that order.
                    request.writeInt(明文模式);
                    request.writeInt(keyType);
                    this.remote.transact(1, request, reply, 0);
                    reply.readException();
                    // Any non-zero reply int yields true: a reply of 1 returns true and 0 returns
                    // false.
                    if (reply.readInt() != 0) {
                        isExist = true;
                    }
                    return isExist;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public boolean verifyMac(int 明文模式, byte[] keyIndex, byte[] inputData) throws RemoteException {
                boolean verified = false;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPinpad");
                    request.writeInt(明文模式);
                    // keyIndex travels as a byte array, between the 明文模式 int and inputData; a null
                    // array is sent as length -1.
                    request.writeByteArray(keyIndex);
                    request.writeByteArray(inputData);
                    this.remote.transact(2, request, reply, 0);
                    reply.readException();
                    // Uses the same non-zero-to-true rule as isKeyExist.
                    if (reply.readInt() != 0) {
                        verified = true;
                    }
                    return verified;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public byte[] getRandomNumber() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPinpad");
                    this.remote.transact(22, request, reply, 0);
                    reply.readException();
                    // The returned array has whatever length the service wrote; the proxy neither
                    // checks nor pads it.
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void cancelPinInput() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPinpad");
                    // Sends only the token under code 17 and waits for the service's reply before
                    // returning.
                    this.remote.transact(17, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void startPinEntry(int i, Bundle pinParam, Bundle cancelKeyMap, PinCallback callback)
                    throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IPinpad");
                    // The leading int is written first, ahead of both bundles.
                    request.writeInt(i);
                    // Each bundle gets its own presence flag. For example, with pinParam set and
                    // cancelKeyMap null, the parcel holds token, i, 1, pinParam contents, 0,
                    // callback binder.
                    if (pinParam != null) {
                        request.writeInt(1);
                        pinParam.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    if (cancelKeyMap != null) {
                        request.writeInt(1);
                        cancelKeyMap.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    // The callback binder goes last, and a null callback is sent as a null binder.
                    request.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 15 belongs to this method alone; cancelPinInput uses code 17 on the
                    // same binder.
                    this.remote.transact(15, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }

    void cancelPinInput() throws RemoteException;
    byte[] encryptData(int masterKeyIdx, int keyIdx, int decryptMode, byte[] algoId, byte[] inputData) throws RemoteException;
    byte[] getRandomNumber() throws RemoteException;
    boolean isKeyExist(int 明文模式, int keyType) throws RemoteException;
    void startPinEntry(int i, Bundle pinParam, Bundle cancelKeyMap, PinCallback pinCallback) throws RemoteException;
    boolean verifyMac(int 明文模式, byte[] keyIndex, byte[] inputData) throws RemoteException;
}
