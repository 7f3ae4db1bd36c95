/*
 * Defines a one-method callback interface that a caller hands to the EMV service as a binder, and
 * provides both halves of it. IssuerUpdateStub receives incoming transactions and dispatches them
 * to onUpdateRequest, while IssuerUpdateProxy sends that same call across processes. The stub's
 * constructor attaches itself under DESCRIPTOR, so asInterface in the same process returns the
 * stub itself rather than a proxy.
 */
package com.galvoro.smartpos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IssuerUpdateHandler extends IInterface {

    abstract class IssuerUpdateStub extends Binder implements IssuerUpdateHandler {

        private static final String DESCRIPTOR = "com.galvoro.smartpos.deviceservice.aidl.IssuerUpdateHandler";
        /**
         * Must equal both the code the proxy sends and the code onTransact tests.
         */
        static final int TRANSACTION_onUpdate = 1;

        public IssuerUpdateStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IssuerUpdateHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof IssuerUpdateHandler))
                    ? new IssuerUpdateProxy(binder) : (IssuerUpdateHandler) localInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query. Answering it with
            // DESCRIPTOR lets a remote side confirm which interface this binder implements.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_onUpdate) {
                // enforceInterface throws if the caller's token differs, so a parcel meant for
                // another interface never reaches onUpdateRequest.
                data.enforceInterface(DESCRIPTOR);
                onUpdateRequest();
                // Marks the reply as successful so the proxy's readException returns normally; it
                // is written only after onUpdateRequest returns.
                reply.writeNoException();
                return true;
            } else {
                // Unknown codes fall through to Binder's default handling, which returns false for
                // codes it does not know.
                return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class IssuerUpdateProxy implements IssuerUpdateHandler {

            private IBinder remote;

            IssuerUpdateProxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onUpdateRequest() throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    // No arguments are sent, and the call blocks until the stub's onTransact has
                    // run onUpdateRequest and replied.
                    this.remote.transact(TRANSACTION_onUpdate, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }

    void onUpdateRequest() throws RemoteException;
}
