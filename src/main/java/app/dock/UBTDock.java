/*
 * Client side of a binder interface that looks up a named service and returns its binder.
 * asInterface picks the in-process object or a proxy. The proxy writes the descriptor and the
 * name, sends transaction 2 and reads back a binder. If the transaction is not handled, it falls
 * back to a shared default implementation.
 */
package app.dock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UBTDock extends IInterface {

    public static abstract class UBTDockStub extends Binder  implements UBTDock
    {
        public UBTDockStub(){

        }
        public static UBTDock asInterface(IBinder obj)
        {
            if (obj != null) {
                IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.dock.UBTDock");
                if ((iin != null) && ((iin instanceof UBTDock))) {
                    return (UBTDock)iin;
                }
                return new UBTDockProxy(obj);
            }
            return null;
        }

        public static UBTDock getDefaultImpl()
        {
            return UBTDockStub.UBTDockProxy.sDefaultImpl;
        }

        private static class UBTDockProxy
                implements UBTDock
        {
            private IBinder remote;
            /**
             * Shared by every proxy and read through getDefaultImpl; while it is null, no fallback
             * happens.
             */
            public static UBTDock sDefaultImpl;
            UBTDockProxy(IBinder remote_)
            {
                this.remote = remote_;
            }

            public IBinder asBinder()
            {
                return this.remote;
            }

            public IBinder getService(String service)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.dock.UBTDock");
                    _data.writeString(service);
                    // transact returns false when the remote side did not handle code 2; only
                    // then, and only when a default is set, the call goes to that default.
                    if ((!this.remote.transact(2, _data, _reply, 0)) && (UBTDockStub.getDefaultImpl() != null)) {
                        return UBTDockStub.getDefaultImpl().getService(service);
                    }
                    // Rethrows any exception the remote side recorded, before the binder is read.
                    _reply.readException();
                    return _reply.readStrongBinder();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    IBinder getService(String service)
            throws RemoteException;
}
