/*
 * Gives callers a typed view of a remote service whose one call returns another binder.
 * asInterface decides how calls travel. In the same process the service object is used directly.
 * Otherwise a Proxy writes each getPinpad call into a Parcel, sends it with transact and reads the
 * answer back. The Proxy's write order has to match the order in which the service reads.
 */
package aidl.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.pinpad.f_2;

/**
 * Client view of the limited (V2) device service, which services from version 1000 on offer
 * beside the full one.
 */
public interface DeviceServiceV2 extends IInterface {
    IBinder getPinpad(f_2 pinRange, int i, String str) throws RemoteException;

    public static abstract class Stub extends Binder implements DeviceServiceV2 {
        private static final String DESCRIPTOR = "com.brirara.apiservice.limited.aidl.VDeviceService";

        /**
         * A null binder gives null. A local object is only returned if it implements this
         * interface; anything else registered under the same descriptor still gets a Proxy.
         */
        public static DeviceServiceV2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof DeviceServiceV2)) {
                return new Proxy(obj);
            }
            return (DeviceServiceV2) iin;
        }

        private static class Proxy implements DeviceServiceV2 {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public IBinder getPinpad(f_2 arg0, int arg1, String arg2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The leading 1 or 0 tells the reader whether arg0's fields follow, so a null
                    // arg0 goes out as the 0 flag alone.
                    if (arg0 != null) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(arg1);
                    data.writeString(arg2);
                    this.mRemote.transact(1, data, reply, 0);
                    // If the service wrote an exception into the reply, this rethrows it before
                    // the binder result is read.
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
