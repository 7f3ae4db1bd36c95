/*
 * Client-side Binder interface to an EMV service. It configures AIDs, keys, tags and options,
 * queries status, terminal info and tag data, and starts card searches and transactions that
 * report through listener binders. Stub.asInterface returns a local implementation registered
 * under the UEMV token, and otherwise wraps the binder in Proxy. Each Proxy method writes the
 * token and arguments, calls transact with a fixed code, and reads the reply: the exception
 * header, then any result. When transact returns false and a default implementation is set, the
 * method instead repeats the call on that implementation.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.parcel.ResultHolder;

public interface UemvService extends IInterface {
    boolean enableFallback(boolean fallback) throws RemoteException;

    void abort() throws RemoteException;

    int addAid(CardData aid) throws RemoteException;

    int setCardParam(int cardType, CardData param) throws RemoteException;

    int setOption(int tag, String value, boolean highBit) throws RemoteException;

    void clearKeys() throws RemoteException;

    String getConfig(String configData) throws RemoteException;

    int getLastError() throws RemoteException;

    /**
     * getTagData and getTerminalInfo return a status int and fill the caller's ResultHolder from
     * the reply. The holder is an out-parameter and is never sent to the service.
     */
    int getTagData(int tag, ResultHolder output) throws RemoteException;

    int getTerminalInfo(ResultHolder output) throws RemoteException;

    int getStatus() throws RemoteException;

    int queryCardType(String moduleName) throws RemoteException;

    void reset() throws RemoteException;

    int setTag(int tag, String value) throws RemoteException;

    int setTagValue(int tag, String value) throws RemoteException;

    int updateKey(int keyType, String keyValue, String keyCheckValue) throws RemoteException;

    void startSearchCard(Bundle param, int timeout, SearchCardListener listener) throws RemoteException;

    int startTransaction(Bundle param, TransactionListener listener) throws RemoteException;

    /**
     * Static helpers that turn a binder into a UemvService and expose the shared default
     * implementation.
     */
    abstract class Stub extends Binder implements UemvService {
        public Stub() {
        }

        /**
         * This token must equal the one the service's binder was attached with. A local match is
         * returned as is; any other binder becomes a new Proxy; a null binder gives null.
         */
        public static UemvService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.brirara.apiservice.aidl.emv.UEMV");
                if (queryLocalInterface != null && queryLocalInterface instanceof UemvService) {
                    return (UemvService) queryLocalInterface;
                } else {
                    return new Proxy(iBinder);
                }
            }
        }

        /**
         * Returns the shared default implementation that every Proxy method calls when transact
         * returns false. It is null until it is set.
         */
        public static UemvService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        private static class Proxy implements UemvService {
            public static UemvService defaultImpl;

            /**
             * Binder of the remote service; asBinder returns it so the proxy can be passed on or
             * compared.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The codes passed to transact in this class are not sequential (33, 21, 6 and so on)
             * and must match the service's numbering exactly. A wrong code reaches a different
             * method or none.
             */
            @Override
            public boolean enableFallback(boolean fallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    // A boolean travels as an int, 1 for true and 0 for false. The reply int is
                    // decoded the same way: any nonzero value means true.
                    obtain.writeInt(fallback ? 1 : 0);
                    // Two equivalent condition shapes appear in this class. "Transact succeeded or
                    // no default exists" reads the reply, and its negation, "transact failed and a
                    // default exists", delegates. Both shapes lead to the same two paths.
                    if (remote.transact(33, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt() != 0;
                    }
                    return getDefaultImpl().enableFallback(fallback);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void abort() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    // Void calls still read the reply, so an exception raised by the service is
                    // rethrown here.
                    if (remote.transact(21, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().abort();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int addAid(CardData aid) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    // A null CardData is sent as a single 0 marker. Otherwise 1 is followed by the
                    // fields in CardData's parcel order, and the service must read with the same
                    // marker convention.
                    if (aid != null) {
                        obtain.writeInt(1);
                        aid.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (remote.transact(6, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return getDefaultImpl().addAid(aid);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int setCardParam(int cardType, CardData param) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    // cardType goes before the CardData marker. The service reads in write order,
                    // so the two cannot be swapped.
                    obtain.writeInt(cardType);
                    if (param != null) {
                        obtain.writeInt(1);
                        param.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (remote.transact(34, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return getDefaultImpl().setCardParam(cardType, param);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int setOption(int tag, String value, boolean highBit) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    obtain.writeInt(tag);
                    obtain.writeString(value);
                    // highBit uses the same 1/0 int encoding as enableFallback.
                    obtain.writeInt(highBit ? 1 : 0);
                    if (!remote.transact(4, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        return UemvService.Stub.getDefaultImpl().setOption(tag, value, highBit);
                    } else {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void clearKeys() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    if (!remote.transact(24, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        UemvService.Stub.getDefaultImpl().clearKeys();
                    } else {
                        obtain2.readException();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String getConfig(String configData) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    obtain.writeString(configData);
                    if (!remote.transact(10, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        return UemvService.Stub.getDefaultImpl().getConfig(configData);
                    } else {
                        obtain2.readException();
                        // readString returns null if the service wrote a null string.
                        return obtain2.readString();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int getLastError() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    if (!remote.transact(23, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        return UemvService.Stub.getDefaultImpl().getLastError();
                    } else {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int getTagData(int tag, ResultHolder output) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    // Only the tag is sent. The reply layout is the status int, then a presence
                    // int, then ResultHolder's own fields when that int is nonzero.
                    obtain.writeInt(tag);
                    if (!remote.transact(40, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        return UemvService.Stub.getDefaultImpl().getTagData(tag, output);
                    } else {
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        // When the presence int is nonzero, output must not be null, since
                        // readFromParcel is called on it. When the int is 0, output keeps whatever
                        // it held before.
                        if (obtain2.readInt() != 0) {
                            output.readFromParcel(obtain2);
                        }
                        return readInt;
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int getTerminalInfo(ResultHolder output) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    // Same reply layout as getTagData, but nothing is sent besides the token.
                    if (!remote.transact(39, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        return UemvService.Stub.getDefaultImpl().getTerminalInfo(output);
                    } else {
                        obtain2.readException();
                        int readInt = obtain2.readInt();
                        if (obtain2.readInt() != 0) {
                            output.readFromParcel(obtain2);
                        }
                        return readInt;
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int getStatus() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    // getStatus and getLastError send only the token; all data comes from the
                    // reply int.
                    if (!remote.transact(2, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        return UemvService.Stub.getDefaultImpl().getStatus();
                    } else {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int queryCardType(String moduleName) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    obtain.writeString(moduleName);
                    // moduleName is sent as a string, and null is allowed; the reply int is
                    // returned as is.
                    if (!remote.transact(25, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        return UemvService.Stub.getDefaultImpl().queryCardType(moduleName);
                    } else {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    if (remote.transact(20, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        // On delegation the reply parcel is left unread and only recycled.
                        getDefaultImpl().reset();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int setTag(int tag, String value) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    obtain.writeInt(tag);
                    obtain.writeString(value);
                    if (remote.transact(8, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return getDefaultImpl().setTag(tag, value);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int setTagValue(int tag, String value) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    obtain.writeInt(tag);
                    obtain.writeString(value);
                    // setTagValue (code 12) and setTag (code 8) send the same int-then-string
                    // arguments. Only the code decides which service method runs.
                    if (!remote.transact(12, obtain, obtain2, 0) && UemvService.Stub.getDefaultImpl() != null) {
                        return UemvService.Stub.getDefaultImpl().setTagValue(tag, value);
                    } else {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int updateKey(int keyType, String keyValue, String keyCheckValue) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    obtain.writeInt(keyType);
                    obtain.writeString(keyValue);
                    obtain.writeString(keyCheckValue);
                    // keyValue and keyCheckValue are written as two strings in that order, and
                    // either may be null.
                    if (remote.transact(11, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return getDefaultImpl().updateKey(keyType, keyValue, keyCheckValue);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void startSearchCard(Bundle param, int timeout, SearchCardListener listener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    // The Bundle uses the same 1/0 presence marker as the CardData arguments,
                    // followed by timeout as a plain int.
                    if (param != null) {
                        obtain.writeInt(1);
                        param.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeInt(timeout);
                    // The listener travels as a strong binder, or as null if none was given.
                    // Passing a SearchCardListener.Stub makes the service's callbacks arrive in
                    // that Stub's onTransact.
                    IBinder asBinder = null;
                    if (listener != null) {
                        asBinder = listener.asBinder();
                    }
                    obtain.writeStrongBinder(asBinder);

                    if (!remote.transact(19, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().startSearchCard(param, timeout, listener);
                    } else {
                        obtain2.readException();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int startTransaction(Bundle param, TransactionListener listener) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.emv.UEMV");
                    if (param != null) {
                        obtain.writeInt(1);
                        param.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // The listener's binder is written right after the Bundle. Unlike
                    // startSearchCard, no timeout is sent, and an int status is read back from the
                    // reply.
                    IBinder asBinder = null;
                    if (listener != null) {
                        asBinder = listener.asBinder();
                    }
                    obtain.writeStrongBinder(asBinder);
                    if (remote.transact(22, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    // The default implementation receives the original listener object, not its
                    // binder.
                    return getDefaultImpl().startTransaction(param, listener);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
