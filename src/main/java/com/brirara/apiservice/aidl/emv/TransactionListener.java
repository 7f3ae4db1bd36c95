/*
 * Defines a callback interface that runs over Android Binder, with Stub as the receiving side and
 * Proxy as the sending side. A caller holding a remote IBinder gets a Proxy from Stub.asInterface.
 * Each Proxy method writes the interface token and its arguments into a Parcel, sends them as a
 * numbered transaction and waits for the reply. On the other side, Stub.onTransact checks the
 * token, reads the arguments back in the same order and calls the matching abstract method.
 * Argument layouts must match on both sides, and only onProcess returns data: an EmvStatus filled
 * by the handler and copied back into the caller's object.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface TransactionListener extends IInterface {
    void onStart() throws RemoteException;

    void onAppList(boolean flag, List<EmvAppData> appList) throws RemoteException;

    void onEvent(int code, EmvParams params) throws RemoteException;

    void onOutput(int outputType, byte[] text) throws RemoteException;

    void onDataRequest(ReadParams rp) throws RemoteException;

    void onMessage(int msgid, byte[] text) throws RemoteException;

    void onCardInfo(EmvCardInfo cardInfo) throws RemoteException;

    void onStatus(int status) throws RemoteException;

    void onTagInfo(EmvTagInfo tagInfo) throws RemoteException;

    void onError(int retcode) throws RemoteException;

    /**
     * status is output only: its contents are not sent, the handler receives a fresh EmvStatus,
     * and the caller's object is overwritten from the reply.
     */
    void onProcess(int step, byte[] msgid, CardData cardData, EmvStatus status) throws RemoteException;

    void onRequest(EmvParams emvParams) throws RemoteException;

    /**
     * Extend this class to receive the callbacks; the Binder framework delivers incoming calls to
     * onTransact, which unpacks them and invokes the abstract methods on this object.
     */
    public abstract static class Stub extends Binder implements TransactionListener {
        /**
         * This token is written first by every Proxy call and checked by enforceInterface in every
         * handled case of onTransact. If the two sides disagree on it, enforceInterface throws a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.emv.EMVEventHandler";
        /**
         * These transaction codes are shared with the other side. onTransact switches on the same
         * values written as literals, so changing a number means changing its case label too, and
         * both processes must agree on it.
         */
        static final int TRANSACTION_onStart = 1;
        static final int TRANSACTION_onStatus = 2;
        static final int TRANSACTION_onError = 3;
        static final int TRANSACTION_onAppList = 4;
        static final int TRANSACTION_onTagInfo = 5;
        static final int TRANSACTION_onCardInfo = 6;
        static final int TRANSACTION_onDataRequest = 7;
        static final int TRANSACTION_onRequest = 8;
        static final int TRANSACTION_onEvent = 9;
        static final int TRANSACTION_onProcess = 10;
        static final int TRANSACTION_onMessage = 11;
        static final int TRANSACTION_onOutput = 12;

        /**
         * Registering under the descriptor lets queryLocalInterface in asInterface return this
         * object directly when caller and handler share a process.
         */
        public Stub() {
            this.attachInterface(this, "com.brirara.apiservice.aidl.emv.EMVEventHandler");
        }

        /**
         * Only the first non-null implementation is stored; any later call, or a call with null,
         * returns false and leaves the stored one in place. The implementation lives in a static
         * field of Proxy, so it applies to every Proxy instance.
         */
        public static boolean setDefaultImpl(TransactionListener impl) {
            if (Proxy.defaultImpl == null && impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static TransactionListener getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Returns null for a null binder and the local Stub when queryLocalInterface finds one
         * that implements this interface. Otherwise it returns a new Proxy wrapping the binder,
         * created fresh on each call.
         */
        public static TransactionListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                return (TransactionListener) (iin != null && iin instanceof TransactionListener ? (TransactionListener) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case verifies the token, reads the arguments in the order the Proxy wrote
         * them, calls the handler, and writes the no-exception marker that the Proxy's
         * readException expects. Returning true tells Binder the code was handled. An exception
         * thrown by the handler leaves this method before writeNoException runs.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    this.onStart();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    this.onStatus(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    this.onError(data.readInt());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    // The int is read before the list, matching the order in Proxy.onAppList. Any
                    // nonzero value becomes true, and the list is rebuilt element by element with
                    // EmvAppData.CREATOR.
                    this.onAppList(0 != data.readInt(), data.createTypedArrayList(EmvAppData.CREATOR));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    EmvTagInfo emvTagInfo = null;
                    // A leading int marks whether an object follows: 0 means the sender passed
                    // null, so the handler gets null and nothing more is read.
                    if (0 != data.readInt()) {
                        emvTagInfo = com.brirara.apiservice.aidl.emv.EmvTagInfo.CREATOR.createFromParcel(data);
                    }

                    this.onTagInfo(emvTagInfo);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    EmvCardInfo emvCardInfo = null;
                    if (0 != data.readInt()) {
                        emvCardInfo = com.brirara.apiservice.aidl.emv.EmvCardInfo.CREATOR.createFromParcel(data);
                    }

                    this.onCardInfo(emvCardInfo);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    ReadParams readParams = null;
                    if (0 != data.readInt()) {
                        readParams = com.brirara.apiservice.aidl.emv.ReadParams.CREATOR.createFromParcel(data);
                    }

                    this.onDataRequest(readParams);
                    reply.writeNoException();
                    return true;
                case 8: {
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    EmvParams emvParams = null;
                    if (0 != data.readInt()) {
                        emvParams = com.brirara.apiservice.aidl.emv.EmvParams.CREATOR.createFromParcel(data);
                    }

                    this.onRequest(emvParams);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    // The event code comes before the presence marker, matching the write order in
                    // Proxy.onEvent.
                    int _arg0 = data.readInt();
                    EmvParams emvParams = null;
                    if (0 != data.readInt()) {
                        emvParams = com.brirara.apiservice.aidl.emv.EmvParams.CREATOR.createFromParcel(data);
                    }

                    this.onEvent(_arg0, emvParams);
                    reply.writeNoException();
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    int _arg0 = data.readInt();
                    // msgid comes before the CardData marker, and createByteArray yields null when
                    // the sender wrote a null array.
                    byte[] _arg1 = data.createByteArray();
                    CardData _arg2 = null;
                    if (0 != data.readInt()) {
                        _arg2 = com.brirara.apiservice.aidl.emv.CardData.CREATOR.createFromParcel(data);
                    }

                    // Out parameter: filled by the handler and written back to the caller.
                    EmvStatus _arg3 = new EmvStatus();
                    // Because the caller's status is never sent, the handler always starts from
                    // high = 0 and low = 0.
                    this.onProcess(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    // The marker is always 1 because _arg3 is never null, and Proxy.onProcess
                    // checks it before reading high and low. If the handler calls setWord(0x12,
                    // 0x34), the reply carries 1, then 0, then 0x1234.
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, 1);
                    return true;
                }
                case 11:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    this.onMessage(data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    this.onOutput(data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // Interface descriptor query
                    reply.writeString("com.brirara.apiservice.aidl.emv.EMVEventHandler");
                    // No writeNoException comes before the string, so the reply holds just the
                    // descriptor.
                    return true;
                default:
                    // Codes not listed here are handed to Binder's own onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side. Each method obtains a request Parcel and a reply Parcel, writes the token
         * and arguments, and makes a blocking transact with flags 0. It then reads the reply and
         * recycles both parcels in a finally block, so they go back to the pool even when a step
         * throws.
         */
        private static class Proxy implements TransactionListener {
            private IBinder remote;
            /**
             * Static and shared by all proxies; it is set only through Stub.setDefaultImpl, which
             * accepts just the first non-null value.
             */
            public static TransactionListener defaultImpl;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this object, so passing it on reaches the
                // remote side.
                return this.remote;
            }

            public void onStart() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // When transact returns false and a default implementation is set, the call
                    // runs on that local object instead and the reply is not read. With no default
                    // set, control goes on to readException.
                    if (!remote.transact(TRANSACTION_onStart, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStart();
                        return;
                    }
                    // Rethrows an exception the receiving side recorded in the reply, or consumes
                    // its no-exception marker so any return data can be read next.
                    obtain2.readException();
                } finally {
                    // The reply is recycled before the request, and both are recycled on every
                    // exit path, including the early return after the default-implementation call.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onStatus(int status) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Arguments follow the token in the order onTransact reads them.
                    obtain.writeInt(status);
                    if (!remote.transact(TRANSACTION_onStatus, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStatus(status);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onError(int retcode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(retcode);
                    if (!remote.transact(TRANSACTION_onError, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onError(retcode);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onAppList(boolean flag, List<EmvAppData> appList) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is sent as 1 or 0 ahead of the list. writeTypedList writes the
                    // element count and then each element behind its own presence marker, and a
                    // null list is written as -1 and rebuilt as null.
                    obtain.writeInt(flag ? 1 : 0);
                    obtain.writeTypedList(appList);
                    if (!remote.transact(TRANSACTION_onAppList, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onAppList(flag, appList);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onTagInfo(EmvTagInfo tagInfo) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the object's fields, or just 0 for null; this is the
                    // marker that case 5 of onTransact checks before reading.
                    if (tagInfo != null) {
                        obtain.writeInt(1);
                        tagInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!remote.transact(TRANSACTION_onTagInfo, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onTagInfo(tagInfo);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onCardInfo(EmvCardInfo cardInfo) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (cardInfo != null) {
                        obtain.writeInt(1);
                        cardInfo.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!remote.transact(TRANSACTION_onCardInfo, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onCardInfo(cardInfo);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onDataRequest(ReadParams rp) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (rp != null) {
                        obtain.writeInt(1);
                        rp.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!remote.transact(TRANSACTION_onDataRequest, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onDataRequest(rp);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onRequest(EmvParams emvParams) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (emvParams != null) {
                        obtain.writeInt(1);
                        emvParams.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!remote.transact(TRANSACTION_onRequest, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onRequest(emvParams);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onEvent(int code, EmvParams params) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(code);
                    if (params != null) {
                        obtain.writeInt(1);
                        params.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!remote.transact(TRANSACTION_onEvent, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onEvent(code, params);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Only step, msgid and cardData are sent, and status is filled from the reply after
             * the call returns.
             */
            public void onProcess(int step, byte[] msgid, CardData cardData, EmvStatus status) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(step);
                    // msgid comes before the CardData marker, matching the read order of case 10.
                    obtain.writeByteArray(msgid);
                    if (cardData != null) {
                        obtain.writeInt(1);
                        cardData.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!remote.transact(TRANSACTION_onProcess, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // On this local path the default implementation fills status directly, so
                        // nothing is read back from the reply.
                        Stub.getDefaultImpl().onProcess(step, msgid, cardData, status);
                        return;
                    }
                    obtain2.readException();
                    // The out parameter follows its presence marker, in EmvStatus's field order.
                    if (0 != obtain2.readInt()) {
                        // setHigh masks its value to 0..255 while setLow keeps all 32 bits, so a
                        // packed word such as 0x1234 in low arrives intact.
                        status.setHigh(obtain2.readInt());
                        status.setLow(obtain2.readInt());
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onMessage(int msgid, byte[] text) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // msgid is written before text, the order case 11 reads them with readInt and
                    // createByteArray.
                    obtain.writeInt(msgid);
                    obtain.writeByteArray(text);
                    if (!remote.transact(TRANSACTION_onMessage, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onMessage(msgid, text);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void onOutput(int outputType, byte[] text) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // outputType is written before text, the order case 12 reads them.
                    obtain.writeInt(outputType);
                    obtain.writeByteArray(text);
                    if (!remote.transact(TRANSACTION_onOutput, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onOutput(outputType, text);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
