/*
 * Binder callback interface through which a card search reports: a result Bundle, a start, an int
 * status, a timeout, or an error code with a message. Stub is the receiving side: a subclass
 * implements the five methods, and onTransact unpacks each incoming call by its transaction code
 * and invokes them. Proxy is the sending side: each method packs its arguments behind the
 * interface token, calls transact and waits, then reads back any exception. UemvService's proxy
 * passes a listener's binder in startSearchCard so the service can call back along this path.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SearchCardListener extends android.os.IInterface {
    void onResult(Bundle result) throws RemoteException;

    void onStart() throws RemoteException;

    void onStatus(int status) throws RemoteException;

    void onTimeout() throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements SearchCardListener {
        /**
         * Interface token that every Proxy call writes first and onTransact checks with
         * enforceInterface. Both sides must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.emv.SearchCardListener";
        /**
         * Transaction codes shared by Proxy and onTransact. A code must name the same method on
         * both ends; changing one side without the other routes calls to the wrong method.
         */
        static final int TRANSACTION_onResult = 1;
        static final int TRANSACTION_onStart = 2;
        static final int TRANSACTION_onStatus = 3;
        static final int TRANSACTION_onTimeout = 4;
        static final int TRANSACTION_onError = 5;

        /**
         * Registers this object under DESCRIPTOR, so asInterface can return it directly when
         * caller and listener share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Sets the process-wide default implementation only once. It returns false and changes
         * nothing if one is already set or the argument is null. Proxy methods use it when
         * transact returns false.
         */
        public static boolean setDefaultImpl(SearchCardListener searchCardListener) {
            if (Proxy.defaultImpl == null && searchCardListener != null) {
                Proxy.defaultImpl = searchCardListener;
                return true;
            }
            return false;
        }

        /**
         * Returns the local object when the binder lives in this process, which avoids any
         * parceling. Otherwise it wraps the binder in a new Proxy on each call. A null binder
         * yields null.
         */
        public static SearchCardListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof SearchCardListener)) {
                return (SearchCardListener) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 1598968902) {
                                    return super.onTransact(i, parcel, parcel2, i2);
                                }
                                parcel2.writeString(DESCRIPTOR);
                                return true;
                            }
                            parcel.enforceInterface(DESCRIPTOR);
                            onError(parcel.readInt(), parcel.readString());
                            parcel2.writeNoException();
                            return true;
                        }
                        parcel.enforceInterface(DESCRIPTOR);
                        onTimeout();
                        parcel2.writeNoException();
                        return true;
                    }
                    parcel.enforceInterface(DESCRIPTOR);
                    onStatus(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                }
                parcel.enforceInterface(DESCRIPTOR);
                onStart();
                parcel2.writeNoException();
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            // The leading int is the presence marker written by Proxy.onResult: 0 means a null
            // Bundle, and any other value means a Bundle follows.
            onResult(parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
            parcel2.writeNoException();
            return true;
        }

        private static class Proxy implements SearchCardListener {

            /**
             * Default implementation, used only when transact returns false. It is shared by all
             * Proxy instances and set through Stub.setDefaultImpl.
             */
            public static SearchCardListener defaultImpl;

            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        obtain.writeInt(1);
                        result.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!remote.transact(TRANSACTION_onResult, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(result);
                        return;
                    }
                    // Rethrows any exception the remote side recorded in the reply; otherwise
                    // returns normally.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onStart() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_onStart, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().onStart();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onStatus(int status) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(status);
                    if (!remote.transact(TRANSACTION_onStatus, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().onStatus(status);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onTimeout() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_onTimeout, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().onTimeout();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onError(int code, String message) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(code);
                    obtain.writeString(message);
                    if (!remote.transact(TRANSACTION_onError, obtain, obtain2, 0) && getDefaultImpl() != null) {
                        getDefaultImpl().onError(code, message);
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static SearchCardListener getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
