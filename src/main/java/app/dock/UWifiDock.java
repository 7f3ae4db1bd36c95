/*
 * Client side of a binder interface with two calls, each sending a string and getting a binder
 * back: getWifiService uses transaction 5 and getWifiConfig uses transaction 6. asInterface
 * returns the in-process object when the binder holds a UWifiDock, and a proxy otherwise. Both
 * proxy methods follow one pattern. They write the descriptor, then the string, and transact
 * synchronously. If the code was not handled, they fall back to the shared default implementation;
 * otherwise they surface any remote exception and read the returned binder.
 */
package app.dock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UWifiDock extends IInterface {

    public static abstract class UWifiDockStub extends Binder implements UWifiDock
    {
        public UWifiDockStub(){

        }
        public static UWifiDock asInterface(IBinder obj)
        {
            if (obj != null) {
                IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.dock.UWifiDock");
                if ((iin != null) && ((iin instanceof UWifiDock))) {
                    return (UWifiDock)iin;
                }
                return new UWifiDockProxy(obj);
            }
            return null;
        }

        public static UWifiDock getDefaultImpl()
        {
            return UWifiDockStub.UWifiDockProxy.sDefaultImpl;
        }

        private static class UWifiDockProxy
                implements UWifiDock
        {
            private IBinder remote;
            /**
             * Static, so one fallback serves every proxy; getDefaultImpl reads it, and null turns
             * the fallback off.
             */
            public static UWifiDock sDefaultImpl;
            UWifiDockProxy(IBinder remote_)
            {
                this.remote = remote_;
            }

            public IBinder asBinder()
            {
                return this.remote;
            }

            public IBinder getWifiConfig(String service)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.dock.UWifiDock");
                    _data.writeString(service);
                    // A false return means code 6 was not handled remotely; if a default is set,
                    // the same string goes to its getWifiConfig instead.
                    if ((!this.remote.transact(6, _data, _reply, 0)) && (UWifiDockStub.getDefaultImpl() != null)) {
                        return UWifiDockStub.getDefaultImpl().getWifiConfig(service);
                    }
                    _reply.readException();
                    return _reply.readStrongBinder();
                }
                finally
                {
                    // The finally block recycles both parcels on every exit path, including the
                    // early fallback return and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public IBinder getWifiService(String service)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try
                {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.dock.UWifiDock");
                    _data.writeString(service);
                    // Same fallback rule as getWifiConfig, keyed on code 5.
                    if ((!this.remote.transact(5, _data, _reply, 0)) && (UWifiDockStub.getDefaultImpl() != null)) {
                        return UWifiDockStub.getDefaultImpl().getWifiService(service);
                    }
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

    IBinder getWifiConfig(String service)
            throws RemoteException;

    IBinder getWifiService(String service)
            throws RemoteException;
}
