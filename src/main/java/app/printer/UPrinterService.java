/*
 * Client side of a binder interface for a printer service: callers pass an IBinder to
 * Stub.asInterface and get back either the local implementation or a Proxy that marshals each call
 * into a Parcel. Every proxy method writes the interface descriptor and its arguments, sends a
 * synchronous transaction with a fixed code, and then rethrows any exception the service put in
 * the reply. When the remote end reports a code as unhandled and a default implementation is
 * stored, the call is handed to that object instead.
 */
package app.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UPrinterService extends IInterface {
    public abstract class Stub extends Binder implements UPrinterService {
        /**
         * A null binder yields null. If the binder lives in this process and already implements
         * this interface, it is returned as is, so calls skip parceling; any other binder is
         * wrapped in a new Proxy.
         */
        public static UPrinterService asInterface(IBinder iBinder) {
            if (iBinder == null) return null;
            // This descriptor must be the same string that every proxy method writes as its
            // interface token.
            IInterface localInterface = iBinder.queryLocalInterface("com.brirara.apiservice.aidl.printer.UPrinter");
            return (localInterface == null || !(localInterface instanceof UPrinterService)) ? new Stub.Proxy(iBinder) :
                    (UPrinterService) localInterface;
        }

        /**
         * Returns whatever is stored in Proxy.sDefaultImpl; while nothing is stored it is null,
         * and the proxy methods skip their fallback.
         */
        public static UPrinterService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        // Sends each call to the remote printer service; falls back to the default implementation
        // when the transaction is not handled.
        private static class Proxy implements UPrinterService {
            /**
             * Shared by all proxies; consulted only when a transaction comes back unhandled.
             */
            public static UPrinterService sDefaultImpl;
            /**
             * Binder of the remote service; every transaction goes through it.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                super();
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void feedLine(int lines) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first, then the arguments in the order the receiving side
                    // reads them; reordering the writes would misalign every later value.
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.printer.UPrinter");
                    data.writeInt(lines);
                    // Flags 0 make this a blocking two-way call. transact returns false when the
                    // remote did not handle code 9; only then, and only with a default
                    // implementation set, is the call delegated.
                    if (!remote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().feedLine(lines);
                        return;
                    }
                    // Rethrows an exception the service recorded in the reply; with none recorded
                    // it returns and the call completes normally.
                    reply.readException();
                } finally {
                    // Runs on every path, including the early return after delegation, so both
                    // pooled parcels are given back.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printBitmap(int x, int y, byte[] image) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.printer.UPrinter");
                    data.writeInt(x);
                    data.writeInt(y);
                    // The array length is written ahead of its bytes, so the receiver knows how
                    // many to read.
                    data.writeByteArray(image);
                    if (!remote.transact(16, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().printBitmap(x, y, image);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printText(int type, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.printer.UPrinter");
                    data.writeInt(type);
                    // writeString accepts null text, which the receiver reads back as null.
                    data.writeString(text);
                    if (!remote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().printText(type, text);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(PrinterCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.printer.UPrinter");
                    // A null callback is sent as a null binder; otherwise its binder is passed so
                    // the service can make calls back into this process.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!remote.transact(21, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerCallback(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPrintDensity(int density, int printSpeed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.printer.UPrinter");
                    data.writeInt(density);
                    // Density is written before speed; the receiver must read the two ints in that
                    // order.
                    data.writeInt(printSpeed);
                    if (!remote.transact(20, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPrintDensity(density, printSpeed);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPrintMode(int printMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.printer.UPrinter");
                    data.writeInt(printMode);
                    if (!remote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPrintMode(printMode);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Each proxy implementation blocks until the service replies and reports binder failures as
     * RemoteException.
     */
    void feedLine(int lines) throws RemoteException;

    void printBitmap(int x, int y, byte[] image) throws RemoteException;

    void printText(int type, String text) throws RemoteException;

    void registerCallback(PrinterCallback callback) throws RemoteException;

    void setPrintDensity(int density, int printSpeed) throws RemoteException;

    void setPrintMode(int printMode) throws RemoteException;
}
