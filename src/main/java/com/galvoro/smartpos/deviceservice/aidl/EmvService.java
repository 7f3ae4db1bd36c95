/*
 * Gives callers a Java object for talking to an EMV card service through Binder. asInterface takes
 * an IBinder and returns the EmvService object in the same process when one is attached to it, and
 * otherwise wraps the binder in EmvProxy. Each proxy method takes a Parcel from the pool, writes
 * the interface token and then its arguments in a fixed order, and makes a blocking transact with
 * its own numeric code. It then rethrows any exception the service wrote and reads the result from
 * the reply. Callbacks such as EmvHandler, SelectCallback, ProcessCallback and IssuerUpdateHandler
 * travel as binders, so the service can call back into the caller's process. The proxy holds no
 * state except the wrapped binder.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface EmvService extends IInterface {
    /**
     * Holds only the static factory and EmvProxy. Because the class is abstract, a concrete
     * subclass must supply every interface method.
     */
    abstract class EmvStub extends Binder implements EmvService {
        public static EmvService asInterface(IBinder binder) {
            // A null binder gives a null result, so callers must check the return value before
            // they use it.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when one was attached under this
            // descriptor in the calling process; calls to that object then skip marshalling
            // entirely.
            IInterface localInterface = binder
                    .queryLocalInterface("com.galvoro.smartpos.deviceservice.aidl.IEMV");
            // The instanceof test covers a local object under the same descriptor that does not
            // implement EmvService. In that case, as when no local object exists, a proxy is
            // built, so the cast is only reached when it cannot fail.
            return (localInterface == null || !(localInterface instanceof EmvService)) ? new EmvProxy(
                    binder) : (EmvService) localInterface;
        }

        /**
         * Forwards every call across processes through the wrapped binder. Each method follows the
         * same order: obtain, write token, write arguments, transact, readException, read result,
         * recycle.
         */
        private static class EmvProxy implements EmvService {
            /**
             * Set once in the constructor and never reassigned; every transact in this class goes
             * through it.
             */
            private IBinder remote;

            EmvProxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                // Returns the remote binder rather than this object, so passing the proxy into
                // another Binder call sends the real service binder.
                return this.remote;
            }

            public void startTransaction(Bundle bundle, EmvHandler resultReceiver)
                    throws RemoteException {
                // Both parcels come from the system pool and must be returned with recycle. The
                // finally block does this even when transact or readException throws.
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token has to come first: the receiving side checks it with
                    // enforceInterface before it reads anything else, as IssuerUpdateStub does.
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // A presence flag comes before the bundle so the service knows whether to read
                    // one. A null bundle sends token, 0, binder; a non-null one sends token, 1,
                    // the bundle contents, binder.
                    if (bundle != null) {
                        request.writeInt(1);
                        bundle.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    // Sending the handler as a binder lets the service call it back later. A null
                    // handler goes out as a null binder.
                    request.writeStrongBinder(resultReceiver != null ? resultReceiver.asBinder() : null);
                    // Flags 0 make this a two-way call: the thread blocks until the service has
                    // handled code 21 and written its reply.
                    this.remote.transact(21, request, reply, 0);
                    // Rethrows an exception the service wrote into the reply. It must be read
                    // before any result value, because the exception header comes first in the
                    // reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public String getEmvParam(String[] paramNames) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // A null array is written as length -1, so the service can tell null apart
                    // from an empty array.
                    request.writeStringArray(paramNames);
                    this.remote.transact(14, request, reply, 0);
                    reply.readException();
                    // The single string after the exception header is the whole result. It is null
                    // if the service wrote null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public boolean checkCardData(int type, int format, String outData) throws RemoteException {
                boolean valid = false;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    request.writeInt(type);
                    request.writeInt(format);
                    request.writeString(outData);
                    this.remote.transact(5, request, reply, 0);
                    reply.readException();
                    // Any non-zero int counts as true: a reply of 1 gives true, and 0 leaves valid
                    // false.
                    if (reply.readInt() != 0) {
                        valid = true;
                    }
                    return valid;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void setMode(int mode) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // No range check is done on the mode; any int reaches the service unchanged.
                    request.writeInt(mode);
                    this.remote.transact(8, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void abort() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Only the token is sent. The call still waits for the reply, so a failure on
                    // the service side shows up here as an exception.
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    this.remote.transact(2, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void processOnline(Bundle data, EmvHandler resultReceiver)
                    throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // Uses the same presence-flag layout as startTransaction, with the handler
                    // binder after the bundle.
                    if (data != null) {
                        request.writeInt(1);
                        data.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    request.writeStrongBinder(resultReceiver != null ? resultReceiver.asBinder() : null);
                    this.remote.transact(12, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void selectApplication(Bundle data, int selectMode, SelectCallback cb) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    if (data != null) {
                        request.writeInt(1);
                        data.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    // selectMode sits between the bundle and the callback binder. Reordering these
                    // writes would make the service read the wrong fields.
                    request.writeInt(selectMode);
                    request.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    this.remote.transact(1, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void processCard(int type, Bundle bundle, ProcessCallback cb) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // Here the int comes before the bundle flag, which is the reverse of
                    // selectApplication, so each method's write order must match its own
                    // counterpart on the service side.
                    request.writeInt(type);
                    if (bundle != null) {
                        request.writeInt(1);
                        bundle.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    request.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    this.remote.transact(3, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void writeBuffer(int offset, byte[] buff) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    request.writeInt(offset);
                    // writeByteArray writes the length and then the bytes, after the offset; a
                    // null array is sent as length -1.
                    request.writeByteArray(buff);
                    this.remote.transact(9, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void setTagList(List<String> tagList) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // writeStringList writes a count and then each string; a null list is sent as
                    // -1 and an empty list as 0.
                    request.writeStringList(tagList);
                    this.remote.transact(13, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            /**
             * operation 1 adds or replaces the AID in aidTlv, 3 clears every AID of aidType (1 =
             * contact, 2 = contactless).
             */
            public boolean updateAID(int operation, int aidType, String aidTlv) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    request.writeInt(operation);
                    request.writeInt(aidType);
                    request.writeString(aidTlv);
                    this.remote.transact(16, request, reply, 0);
                    reply.readException();
                    // The service's int result follows the exception header, and any non-zero
                    // value maps to true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            /**
             * operation 1 adds or replaces the CA public key in ridTlv, 3 clears every key.
             */
            public boolean updateRID(int operation, String ridTlv) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    request.writeInt(operation);
                    request.writeString(ridTlv);
                    this.remote.transact(17, request, reply, 0);
                    reply.readException();
                    // Uses the same non-zero-to-true rule as updateAID; a reply of 0 returns
                    // false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public boolean checkKey(int level, String keyValue) throws RemoteException {
                boolean valid = false;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    request.writeInt(level);
                    // level is written before keyValue, and keyValue may be null because
                    // writeString encodes null as length -1.
                    request.writeString(keyValue);
                    this.remote.transact(6, request, reply, 0);
                    reply.readException();
                    // As in checkCardData, any non-zero reply int makes the result true.
                    if (reply.readInt() != 0) {
                        valid = true;
                    }
                    return valid;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void setTimeout(int timeout) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // The value is sent unchanged; the proxy applies no unit conversion or range
                    // check.
                    request.writeInt(timeout);
                    this.remote.transact(10, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void reset() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // reset and stop each send only the token, and they differ only in transaction
                    // code. Changing a code here would invoke a different service method.
                    this.remote.transact(30, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void stop() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    this.remote.transact(4, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void registerIssuerHandler(IssuerUpdateHandler handler) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // The service can rebuild an IssuerUpdateHandler from this binder with
                    // IssuerUpdateStub.asInterface and call onUpdateRequest. That call reaches the
                    // caller's stub through its onTransact.
                    request.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    this.remote.transact(29, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public byte[] getTagData(String tag) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    request.writeString(tag);
                    this.remote.transact(15, request, reply, 0);
                    reply.readException();
                    // createByteArray returns null when the service wrote a null array, so callers
                    // must handle a null tag result as well as an empty one.
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            public void setDebugMode(boolean debug) throws RemoteException {
                int i = 0;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("com.galvoro.smartpos.deviceservice.aidl.IEMV");
                    // The flag travels as an int: true is sent as 1 and false as 0.
                    if (debug) {
                        i = 1;
                    }
                    request.writeInt(i);
                    this.remote.transact(11, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }

    /**
     * The order of these declarations does not follow the transaction codes. Only the code each
     * proxy method passes to transact ties it to a method on the service.
     */
    void abort() throws RemoteException;
    boolean checkCardData(int type, int format, String outData) throws RemoteException;
    boolean checkKey(int level, String keyValue) throws RemoteException;
    String getEmvParam(String[] paramNames) throws RemoteException;
    byte[] getTagData(String tag) throws RemoteException;
    void processCard(int type, Bundle bundle, ProcessCallback processCallback) throws RemoteException;
    void processOnline(Bundle bundle, EmvHandler emvHandler) throws RemoteException;
    void registerIssuerHandler(IssuerUpdateHandler issuerUpdateHandler) throws RemoteException;
    void reset() throws RemoteException;
    void selectApplication(Bundle bundle, int selectMode, SelectCallback selectCallback) throws RemoteException;
    void setDebugMode(boolean debug) throws RemoteException;
    void setMode(int mode) throws RemoteException;
    void setTagList(List<String> list) throws RemoteException;
    void setTimeout(int timeout) throws RemoteException;
    void startTransaction(Bundle bundle, EmvHandler emvHandler) throws RemoteException;
    void stop() throws RemoteException;
    boolean updateAID(int operation, int aidType, String aidTlv) throws RemoteException;
    boolean updateRID(int operation, String ridTlv) throws RemoteException;
    void writeBuffer(int offset, byte[] buff) throws RemoteException;
}
