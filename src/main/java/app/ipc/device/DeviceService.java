/*
 * Client-side binder interface for a remote device service: callers turn an IBinder into a
 * DeviceService with Stub.asInterface, then each method fills a request parcel, sends it with its
 * own fixed transaction code and reads the reply. Every method except execute and getDeviceInfo
 * returns a further interface built from a strong binder carried in the reply. The descriptor
 * token and each transaction code have to agree with the service's own numbering, since the proxy
 * has no other way to select the remote operation.
 */
package app.ipc.device;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.beeper2.Beeper;

import com.morefun.yapi.device.reader.mag.b_2;
import com.morefun.yapi.emv.c_2;

public interface DeviceService extends IInterface {

    /**
     * Sends the bundle and string to the service and returns the single int it writes back.
     */
    public int execute(Bundle paramBundle, String paramString) throws RemoteException;

    public Bundle getDeviceInfo() throws  RemoteException;

    public Beeper getSecureModule() throws RemoteException;

    public b_2 getMagReader() throws RemoteException;

    /**
     * slot is passed to the service unchanged as the only int argument of the request.
     */
    public com.morefun.yapi.device.reader.icc.a_2 getIccReader(int slot) throws RemoteException ;

    public com.morefun.yapi.device.pinpad.c_2 getPinpad() throws RemoteException;

    public c_2 getEmvCard() throws RemoteException;

    public com.morefun.yapi.device.printer.b_2 getPrinter() throws RemoteException;


    abstract static class Stub extends Binder implements DeviceService {


        /**
         * Returns null for a null binder; if the binder lives in this process and was registered
         * under the same descriptor, that local object is returned directly, otherwise a Proxy
         * wraps it so every call goes through transact.
         */
        public static  DeviceService asInterface(IBinder paramIBinder)
        {
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder.queryLocalInterface("com.morefun.yapi.engine.DeviceServiceEngine");
            if ((localIInterface != null) && ((localIInterface instanceof DeviceService))) {
                return (DeviceService)localIInterface;
            }
            return new Proxy(paramIBinder);
        }






        /**
         * Proxy holds only the remote IBinder; each call obtains two pooled parcels, writes the
         * interface token first so the receiver can check which interface is addressed, transacts
         * synchronously with flags 0, and calls readException before reading results so a failure
         * reported by the service is rethrown here instead of being parsed as data.
         */
        private static class Proxy implements DeviceService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public int execute(Bundle bundle, String param) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int localInteger;
                try {
                    localParcel1.writeInterfaceToken("com.morefun.yapi.engine.DeviceServiceEngine");

                    // A leading 1 or 0 tells the receiver whether a bundle follows; for example a
                    // null bundle sends just 0 and then the string, so the reading side must check
                    // this flag before unparcelling.
                    if (bundle != null) {
                        localParcel1.writeInt(1);
                        bundle.writeToParcel(localParcel1, 0);
                    } else {
                        localParcel1.writeInt(0);
                    }
                    localParcel1.writeString(param);
                    // Transaction code 1; the reply holds an exception header followed by one int.
                    remote.transact(1, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    localInteger = localParcel2.readInt();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
                return localInteger;
            }

            public Bundle getDeviceInfo() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                Bundle localBundle;
                try {
                    localParcel1.writeInterfaceToken("com.morefun.yapi.engine.DeviceServiceEngine");
                    remote.transact(3, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // The reply uses the same encoding as execute's request: a nonzero int means a
                    // bundle follows, 0 means the service returned null.
                    if (localParcel2.readInt() != 0) {
                        localBundle = Bundle.CREATOR.createFromParcel(localParcel2);
                    } else {
                        localBundle = null;
                    }
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
                return localBundle;
            }

            public b_2 getMagReader() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                b_2 localB;
                try {
                    localParcel1.writeInterfaceToken("com.morefun.yapi.engine.DeviceServiceEngine");
                    remote.transact(10, localParcel1, localParcel2, 0);
                    localParcel2.readException();

                    // Code 10 takes no arguments; the reply carries one strong binder that
                    // b_2.a_2.G2 turns into the returned object, and nothing else is read.
                    localB = b_2.a_2.G2(localParcel2.readStrongBinder());
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }

                return localB;
            }

            public com.morefun.yapi.device.printer.b_2 getPrinter() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                com.morefun.yapi.device.printer.b_2 localB2;
                try {
                    localParcel1.writeInterfaceToken("com.morefun.yapi.engine.DeviceServiceEngine");
                    // Code 24, with the result built from a single strong binder exactly as in the
                    // other getters.
                    remote.transact(24, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    localB2 = com.morefun.yapi.device.printer.b_2.a_2.G2(localParcel2.readStrongBinder());
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
                return localB2;
            }

            public Beeper getSecureModule() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                Beeper localBeeper;
                try {
                    localParcel1.writeInterfaceToken("com.morefun.yapi.engine.DeviceServiceEngine");
                    remote.transact(4, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // Code 4; the binder read from the reply is converted through
                    // Beeper.BeeperStub.asInterface.
                    localBeeper = Beeper.BeeperStub.asInterface(localParcel2.readStrongBinder());
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }

                return localBeeper;
            }

            public c_2 getEmvCard() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                c_2 localC;
                try {
                    localParcel1.writeInterfaceToken("com.morefun.yapi.engine.DeviceServiceEngine");
                    remote.transact(15, localParcel1, localParcel2, 0);
                    localParcel2.readException();

                    // Code 15, again a single strong binder converted through the nested a_2.G2.
                    localC = c_2.a_2.G2(localParcel2.readStrongBinder());
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }

                return localC;
            }

            public com.morefun.yapi.device.pinpad.c_2 getPinpad() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                com.morefun.yapi.device.pinpad.c_2 localC2;
                try {
                    localParcel1.writeInterfaceToken("com.morefun.yapi.engine.DeviceServiceEngine");
                    remote.transact(14, localParcel1, localParcel2, 0);
                    localParcel2.readException();


                    // Code 14; the reply's binder goes through the pinpad package's c_2.a_2.G2.
                    localC2 = com.morefun.yapi.device.pinpad.c_2.a_2.G2(localParcel2.readStrongBinder());
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }

                return localC2;
            }

            public com.morefun.yapi.device.reader.icc.a_2 getIccReader(int param) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                com.morefun.yapi.device.reader.icc.a_2 localA2;
                try {
                    localParcel1.writeInterfaceToken("com.morefun.yapi.engine.DeviceServiceEngine");

                    // The slot is the only argument and must follow the token, matching the order
                    // in which the service reads its request.
                    localParcel1.writeInt(param);

                    remote.transact(11, localParcel1, localParcel2, 0);
                    localParcel2.readException();

                    localA2 = com.morefun.yapi.device.reader.icc.a_2.a_3.G2(localParcel2.readStrongBinder());
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }

                return localA2;
            }

            /**
             * Returns the wrapped binder, so passing this proxy back through Stub.asInterface
             * yields a new Proxy around the same binder rather than a local object.
             */
            public android.os.IBinder asBinder()
            {
                return remote;
            }



        }

    }



}
