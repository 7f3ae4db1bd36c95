/*
 * Declares a remote interface of thirteen getters, each returning an IBinder handed out by a bound
 * service, plus a stub that resolves an IBinder to a USystem. asInterface returns a same-process
 * implementation directly and otherwise wraps the binder in SystemProxy. Each proxy getter sends
 * only the interface token, using transaction code N for getSystemBinderN (codes 1 to 6 and 8 to
 * 14). It then rethrows any remote exception and reads back one strong binder.
 */
package app.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface USystem extends IInterface {
    /**
     * None of the getters take arguments. The returned IBinder can be null when the service writes
     * a null binder, and an asInterface like the ones here maps null to null.
     */
    IBinder getSystemBinder1() throws RemoteException;

    IBinder getSystemBinder10() throws RemoteException;

    IBinder getSystemBinder11() throws RemoteException;

    IBinder getSystemBinder12() throws RemoteException;

    IBinder getSystemBinder13() throws RemoteException;

    IBinder getSystemBinder14() throws RemoteException;

    IBinder getSystemBinder2() throws RemoteException;

    IBinder getSystemBinder3() throws RemoteException;

    IBinder getSystemBinder4() throws RemoteException;

    IBinder getSystemBinder5() throws RemoteException;

    IBinder getSystemBinder6() throws RemoteException;

    IBinder getSystemBinder8() throws RemoteException;

    IBinder getSystemBinder9() throws RemoteException;

    /**
     * Concrete subclasses must implement every getter plus asBinder from IInterface. Only the
     * static resolution helpers and the proxy are defined in this class.
     */
    abstract class SystemStub extends Binder implements USystem {
        public static USystem asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.brirara.apiservice.aidl.system.USystem");
            // The instanceof check covers a local object registered under the same descriptor that
            // does not implement USystem. Such a binder is treated as remote and gets proxied.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof USystem)) ? new SystemProxy(iBinder) : (USystem) queryLocalInterface;
        }

        /**
         * Returns the public static field sDefaultImpl. While it is null, a transaction the remote
         * did not handle goes on to readException instead of being rerouted.
         */
        public static USystem getDefaultImpl() {
            return SystemProxy.sDefaultImpl;
        }

        private static class SystemProxy implements USystem {
            /**
             * Public and static, so any code in the process can install one fallback shared by
             * every SystemProxy instance.
             */
            public static USystem sDefaultImpl;
            /**
             * The only per-instance state. Every call obtains its own pair of Parcels, so no reply
             * data outlives a call.
             */
            private IBinder mRemote;

            SystemProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Hands back the wrapped remote binder, which lets asInterface on that binder
                // recreate an equivalent proxy.
                return this.mRemote;
            }

            @Override
            public IBinder getSystemBinder1() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token must come first because the receiving side checks the descriptor
                    // before reading anything else. These getters add no payload after it.
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // A false return from transact means code 1 was not handled. The default
                    // implementation's answer is then returned as is, and the reply parcel is left
                    // unread.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder1();
                    }
                    // readException must come before readStrongBinder. The reply starts with an
                    // exception header, and a remote exception is rethrown here rather than
                    // misread as a binder.
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    // Recycling in finally returns both parcels to the pool on every exit path,
                    // including the early return through the default implementation and a thrown
                    // RemoteException.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder2() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // Code 2 belongs to getSystemBinder2. Each getter's numeral is its transaction
                    // code, so renumbering either side breaks the pairing with the service.
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder2();
                    }
                    obtain2.readException();
                    // The binder comes back untyped, and no check is made here, so the caller must
                    // know which interface it carries before resolving it.
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder3() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder3();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder4() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // Flag 0 makes this a blocking call that waits for the reply. A oneway flag
                    // would leave obtain2 without the exception header and binder that the next
                    // two reads expect.
                    if (!this.mRemote.transact(4, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder4();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder5() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // Unlike beep in UBeeper, each getter returns the fallback's result directly
                    // and skips readException on that path.
                    if (!this.mRemote.transact(5, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder5();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder6() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // Code 6 is followed by 8 in this proxy, and none of these methods sends code
                    // 7.
                    if (!this.mRemote.transact(6, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder6();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder8() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // getSystemBinder8 sends code 8. A new getter needs a code that the service
                    // dispatches to the matching method.
                    if (!this.mRemote.transact(8, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder8();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder9() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    if (!this.mRemote.transact(9, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder9();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder10() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // Two-digit names follow the same rule, so getSystemBinder10 sends code 10.
                    if (!this.mRemote.transact(10, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder10();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder11() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    if (!this.mRemote.transact(11, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder11();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder12() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // Code 12 uses the same empty request as the other getters, so only the code
                    // tells the service which binder to return.
                    if (!this.mRemote.transact(12, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder12();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder13() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    if (!this.mRemote.transact(13, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder13();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder getSystemBinder14() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.system.USystem");
                    // Code 14 is the highest code this proxy sends.
                    if (!this.mRemote.transact(14, obtain, obtain2, 0) && SystemStub.getDefaultImpl() != null) {
                        return SystemStub.getDefaultImpl().getSystemBinder14();
                    }
                    obtain2.readException();
                    return obtain2.readStrongBinder();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
