/*
 * Carries calls from a client to a remote device service that hands out per-feature IBinder
 * handles, reports a version string, sets LED state and controls running operations. A caller
 * passes a raw IBinder to Stub.asInterface. That returns the in-process implementation when one is
 * attached under the interface descriptor, and otherwise wraps the binder in a Proxy. Each Proxy
 * method writes the descriptor token and its arguments into a Parcel, sends it under a fixed
 * transaction code, then rethrows any remote exception and reads the result. When the remote side
 * does not handle the code, the call falls through to a static default implementation if one has
 * been assigned.
 */
package aidl.device;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.pinpad.f_2;

/**
 * Each method maps to exactly one transaction code in Proxy. The order and encoding of the values
 * written for a method must match what the receiving side reads, so changing a signature changes
 * the wire format. Every method can throw RemoteException because the call may fail in the other
 * process or in transport.
 */
public interface DeviceService extends IInterface {
    /**
     * Sent as code 33. A null bundle is encoded as a lone 0 int; a non-null one is encoded as 1
     * followed by the bundle's contents.
     */
    IBinder getAuthBinder(Bundle bundle) throws RemoteException;

    /**
     * Sent as code 23 with no arguments; the returned binder comes from readStrongBinder and may
     * be null.
     */
    IBinder getBarcodeBinder() throws RemoteException;

    /**
     * Sent as code 20 with no arguments.
     */
    IBinder getBeeperBinder() throws RemoteException;

    /**
     * Sent as code 17; the int is written raw with no presence flag.
     */
    IBinder getBinderById(int i) throws RemoteException;

    /**
     * Sent as code 22: the int first, then the bundle presence flag and the bundle contents if
     * present.
     */
    IBinder getBinderByType(int i, Bundle bundle) throws RemoteException;

    /**
     * Sent as code 9 with the same argument layout as getBinderByType; only the code differs, so
     * the receiver tells the two apart by code alone.
     */
    IBinder getBinderWithOptions(int i, Bundle bundle) throws RemoteException;

    /**
     * Sent as code 5 with no arguments.
     */
    IBinder getCardBinder() throws RemoteException;

    /**
     * Sent as code 29 with a nullable bundle.
     */
    IBinder getCryptoBinder(Bundle bundle) throws RemoteException;

    /**
     * Sent as code 15 with no arguments.
     */
    IBinder getDeviceInfoBinder() throws RemoteException;

    /**
     * Sent as code 24 with no arguments.
     */
    IBinder getDisplayBinder() throws RemoteException;

    /**
     * Sent as code 19 with no arguments.
     */
    IBinder getEmvBinder() throws RemoteException;

    /**
     * Sent as code 35 with no arguments.
     */
    IBinder getFirmwareBinder() throws RemoteException;

    /**
     * Sent as code 25 with no arguments.
     */
    IBinder getKeyBinder() throws RemoteException;

    /**
     * Sent as code 28 with a nullable bundle.
     */
    IBinder getKeyboardBinder(Bundle bundle) throws RemoteException;

    /**
     * Sent as code 27 with no arguments.
     */
    IBinder getLedBinder() throws RemoteException;

    /**
     * Sent as code 21 with no arguments.
     */
    IBinder getMagcardBinder() throws RemoteException;

    /**
     * Sent as code 8 with no arguments.
     */
    IBinder getNetworkBinder() throws RemoteException;

    /**
     * Sent as code 31 with no arguments; it is a separate call from getPinpad, which uses code 14
     * and carries arguments.
     */
    IBinder getPinPadBinder() throws RemoteException;

    /**
     * Sent as code 10 with no arguments; the variant with a bundle is a different call under code
     * 11.
     */
    IBinder getPrinterBinder() throws RemoteException;

    /**
     * Sent as code 11 with a nullable bundle.
     */
    IBinder getPrinterBinderWithParams(Bundle bundle) throws RemoteException;

    /**
     * Sent as code 30 with a nullable bundle.
     */
    IBinder getRfBinder(Bundle bundle) throws RemoteException;

    /**
     * Sent as code 6 with no arguments.
     */
    IBinder getScannerBinder() throws RemoteException;

    /**
     * Sent as code 16 with a nullable bundle.
     */
    IBinder getSecurityBinder(Bundle bundle) throws RemoteException;

    /**
     * Sent as code 18; the string goes through writeString, which also accepts null.
     */
    IBinder getServiceByName(String str) throws RemoteException;

    /**
     * Sent as code 13; both strings are written in parameter order, so swapping them on either
     * side swaps their meaning.
     */
    IBinder getServiceWithTag(String str, String str2) throws RemoteException;

    /**
     * Sent as code 32 with a nullable bundle.
     */
    IBinder getSmartCardBinder(Bundle bundle) throws RemoteException;

    /**
     * Sent as code 12 with no arguments.
     */
    IBinder getSystemBinder() throws RemoteException;

    /**
     * Sent as code 7 with no arguments.
     */
    IBinder getTamperBinder() throws RemoteException;

    /**
     * Sent as code 3; the reply carries a string after the exception header.
     */
    String getVersion() throws RemoteException;

    /**
     * Sent as code 14: a presence flag and the f_2 contents, then the int, then the string.
     */
    IBinder getPinpad(f_2 pinRange, int i, String str) throws RemoteException;

    /**
     * Sent as code 1: the nullable bundle, then the binder as a strong binder reference; nothing
     * is read back but the exception header.
     */
    void setCallback(Bundle bundle, IBinder iBinder) throws RemoteException;

    /**
     * Sent as code 26 with the two ints in parameter order; no result is returned.
     */
    void setLedState(int i, int i2) throws RemoteException;

    /**
     * Sent as code 4 with a nullable bundle; the layout is the same as stopOperation, so only the
     * code separates them.
     */
    void cancelOperation(Bundle bundle) throws RemoteException;

    /**
     * Sent as code 2 with a nullable bundle.
     */
    void stopOperation(Bundle bundle) throws RemoteException;

    /**
     * Abstract base for an implementation on the serving side. It also holds the descriptor, the
     * named transaction codes and the default-implementation lookup that Proxy relies on.
     */
    public static abstract class Stub extends Binder implements DeviceService {
        /**
         * Written as the first item of every request by writeInterfaceToken, and also used as the
         * key for queryLocalInterface. Both sides must use the same string, or every call between
         * them fails the token check and asInterface stops finding local objects.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.UDeviceService";
        /**
         * Only codes 26 to 35 have names here. The Proxy methods before setLedState pass literal
         * codes 1 to 25, so any renumbering must update both the constants and those literals.
         */
        static final int TRANSACTION_getAuthBinder = 33;
        static final int TRANSACTION_getCryptoBinder = 29;
        static final int TRANSACTION_getFirmwareBinder = 35;
        static final int TRANSACTION_getKeyboardBinder = 28;
        static final int TRANSACTION_getLedBinder = 27;
        static final int TRANSACTION_getPinPadBinder = 31;
        static final int TRANSACTION_getRfBinder = 30;
        static final int TRANSACTION_getSmartCardBinder = 32;
        static final int TRANSACTION_setLedState = 26;

        /**
         * Turns a raw binder into a DeviceService, preferring the in-process object so that
         * same-process calls skip parceling entirely.
         */
        public static DeviceService asInterface(IBinder obj) {
            // A null binder gives a null result rather than a proxy, so callers must check before
            // use.
            if (obj == null) {
                return null;
            }
            // Returns non-null only when the binder object lives in this process and has an
            // interface attached under this descriptor; for a binder from another process it
            // returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against some other interface registered under the same
            // descriptor. Each fallback builds a new Proxy, so two calls with one binder give two
            // distinct but equivalent wrappers.
            if (iin == null || !(iin instanceof DeviceService)) {
                return new Proxy(obj);
            }
            return (DeviceService) iin;
        }

        /**
         * Client side of the interface. Each call obtains its own pair of parcels, so the only
         * state kept across calls is the remote binder and the static default implementation.
         */
        private static class Proxy implements DeviceService {
            /**
             * Shared by every Proxy instance and read through Stub.getDefaultImpl. It is consulted
             * only when transact returns false, which happens when the receiver does not handle
             * the code; while it is null, such calls go on to readException instead.
             */
            public static DeviceService sDefaultImpl;
            /**
             * Set once in the constructor and never reassigned; every transaction goes through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not a new object. Passing it back to asInterface
             * therefore yields another Proxy around the same remote.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * The template for every Proxy method: write the token, marshal the arguments in
             * declaration order, transact, then read the exception header and any result. The
             * default implementation is used only on an unhandled code.
             */
            public void setCallback(Bundle arg0, IBinder arg1) throws RemoteException {
                // Parcels come from a shared pool, which is why both must go back through recycle
                // in the finally block.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first because the receiver checks it before reading any
                    // argument.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A nullable parcelable is encoded as an int flag followed by its contents
                    // only when present. For example, a null bundle adds just the 0 int, while a
                    // non-null one adds 1 and then whatever writeToParcel writes with flags 0.
                    if (arg0 != null) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written after the bundle; writeStrongBinder accepts null, so a missing
                    // callback still sends a valid request.
                    data.writeStrongBinder(arg1);
                    // Flag 0 makes the call synchronous, so it blocks until the reply is filled.
                    // If transact returns true, or if it returns false with no default
                    // implementation set, the reply is processed. Only an unhandled code with a
                    // default set takes the delegation path.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // If the remote side wrote an exception into the reply, readException
                        // rethrows it here; otherwise it consumes the success header so that later
                        // reads start at the result.
                        reply.readException();
                        return;
                    }
                    // The same arguments are handed to the default implementation unchanged. The
                    // parcels already written are simply discarded in the finally block.
                    Stub.getDefaultImpl().setCallback(arg0, arg1);
                } finally {
                    // Runs on every path, including thrown exceptions and returns, so the pooled
                    // parcels always go back; any result has already been read out by then.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as cancelOperation; the receiver distinguishes the two only by code 2
             * versus 4.
             */
            public void stopOperation(Bundle arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().stopOperation(arg0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No arguments beyond the token; the result is read from the reply only after
             * readException confirms success.
             */
            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // readString can yield null if the remote wrote null. The value is copied
                        // out before the finally block recycles the reply.
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().getVersion();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Identical in encoding to stopOperation apart from code 4.
             */
            public void cancelOperation(Bundle arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().cancelOperation(arg0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Template for the argument-free getters: token only, then a binder read from the
             * reply. These getters differ only in their transaction code.
             */
            public IBinder getCardBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The binder is taken from the reply before recycling. The reference stays
                        // valid afterwards, and it may be null if the service returned none.
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getCardBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 6, argument-free getter.
             */
            public IBinder getScannerBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getScannerBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7, argument-free getter.
             */
            public IBinder getTamperBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getTamperBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 8, argument-free getter.
             */
            public IBinder getNetworkBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getNetworkBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the int before the bundle flag. For example, getBinderWithOptions(3, null)
             * sends the token, 3, 0 under code 9 and returns whatever binder the reply holds.
             */
            public IBinder getBinderWithOptions(int arg0, Bundle arg1) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The int is written unconditionally, so it always occupies the slot right
                    // after the token.
                    data.writeInt(arg0);
                    if (arg1 != null) {
                        data.writeInt(1);
                        arg1.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getBinderWithOptions(arg0, arg1);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10, argument-free getter.
             */
            public IBinder getPrinterBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getPrinterBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only a nullable bundle follows the token, under code 11.
             */
            public IBinder getPrinterBinderWithParams(Bundle arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getPrinterBinderWithParams(arg0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 12, argument-free getter.
             */
            public IBinder getSystemBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getSystemBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two strings in parameter order under code 13; either may be null, since writeString
             * accepts null.
             */
            public IBinder getServiceWithTag(String arg0, String arg1) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(arg0);
                    data.writeString(arg1);
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getServiceWithTag(arg0, arg1);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The only call taking an f_2. It is marshalled like a bundle, through its own
             * writeToParcel, so f_2 must keep a writeToParcel that matches what the receiver
             * reads.
             */
            public IBinder getPinpad(f_2 arg0, int arg1, String arg2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same presence-flag scheme as for bundles: 1 and the contents, or just 0.
                    if (arg0 != null) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The int and string follow the f_2 block. For example, getPinpad(null, 4,
                    // "x") sends the token, 0, 4, "x" under code 14.
                    data.writeInt(arg1);
                    data.writeString(arg2);
                    if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getPinpad(arg0, arg1, arg2);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 15, argument-free getter.
             */
            public IBinder getDeviceInfoBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getDeviceInfoBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Nullable bundle under code 16.
             */
            public IBinder getSecurityBinder(Bundle arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        data.writeInt(1);
                        arg0.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getSecurityBinder(arg0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The int goes straight after the token, with no flag, under code 17.
             */
            public IBinder getBinderById(int arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(arg0);
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getBinderById(arg0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A single string under code 18.
             */
            public IBinder getServiceByName(String arg0) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(arg0);
                    if (this.mRemote.transact(18, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getServiceByName(arg0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 19, argument-free getter.
             */
            public IBinder getEmvBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getEmvBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 20, argument-free getter.
             */
            public IBinder getBeeperBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(20, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getBeeperBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 21, argument-free getter.
             */
            public IBinder getMagcardBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(21, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getMagcardBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * For example, getBinderByType(5, null) sends the token, 5, 0 under code 22. A
             * non-null bundle would instead follow 5 with 1 and its contents.
             */
            public IBinder getBinderByType(int arg0, Bundle arg1) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(arg0);
                    if (arg1 != null) {
                        data.writeInt(1);
                        arg1.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(22, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getBinderByType(arg0, arg1);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 23, argument-free getter.
             */
            public IBinder getBarcodeBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(23, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getBarcodeBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 24, argument-free getter.
             */
            public IBinder getDisplayBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(24, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getDisplayBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 25, the last call that uses a literal code.
             */
            public IBinder getKeyBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(25, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getKeyBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The first method that uses a named code; from here on the local parcel names differ,
             * but the steps are the same.
             */
            public void setLedState(int arg0, int arg1) throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The ints go in parameter order. For example, setLedState(2, 1) sends the
                    // token, 2, 1 under code 26.
                    dataObtain.writeInt(arg0);
                    dataObtain.writeInt(arg1);
                    if (this.mRemote.transact(Stub.TRANSACTION_setLedState, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                    } else {
                        // No value is returned, so the delegation branch just forwards the two
                        // ints.
                        Stub.getDefaultImpl().setLedState(arg0, arg1);
                    }
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }

            /**
             * Code 27 via the named constant, argument-free getter.
             */
            public IBinder getLedBinder() throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getLedBinder, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                        return parcelObtain.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getLedBinder();
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }

            /**
             * Nullable bundle under code 28.
             */
            public IBinder getKeyboardBinder(Bundle arg0) throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        dataObtain.writeInt(1);
                        arg0.writeToParcel(dataObtain, 0);
                    } else {
                        dataObtain.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_getKeyboardBinder, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                        return parcelObtain.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getKeyboardBinder(arg0);
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }

            /**
             * Nullable bundle under code 29.
             */
            public IBinder getCryptoBinder(Bundle arg0) throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        dataObtain.writeInt(1);
                        arg0.writeToParcel(dataObtain, 0);
                    } else {
                        dataObtain.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_getCryptoBinder, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                        return parcelObtain.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getCryptoBinder(arg0);
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }

            /**
             * Nullable bundle under code 30.
             */
            public IBinder getRfBinder(Bundle arg0) throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        dataObtain.writeInt(1);
                        arg0.writeToParcel(dataObtain, 0);
                    } else {
                        dataObtain.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_getRfBinder, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                        return parcelObtain.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getRfBinder(arg0);
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }

            /**
             * Code 31, argument-free getter.
             */
            public IBinder getPinPadBinder() throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getPinPadBinder, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                        return parcelObtain.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getPinPadBinder();
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }

            /**
             * Nullable bundle under code 32.
             */
            public IBinder getSmartCardBinder(Bundle arg0) throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        dataObtain.writeInt(1);
                        arg0.writeToParcel(dataObtain, 0);
                    } else {
                        dataObtain.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_getSmartCardBinder, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                        return parcelObtain.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getSmartCardBinder(arg0);
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }

            /**
             * Nullable bundle under code 33.
             */
            public IBinder getAuthBinder(Bundle arg0) throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (arg0 != null) {
                        dataObtain.writeInt(1);
                        arg0.writeToParcel(dataObtain, 0);
                    } else {
                        dataObtain.writeInt(0);
                    }
                    if (this.mRemote.transact(Stub.TRANSACTION_getAuthBinder, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                        return parcelObtain.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getAuthBinder(arg0);
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }

            /**
             * Code 35, argument-free getter.
             */
            public IBinder getFirmwareBinder() throws RemoteException {
                Parcel dataObtain = Parcel.obtain();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    dataObtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getFirmwareBinder, dataObtain, parcelObtain, 0) || Stub.getDefaultImpl() == null) {
                        parcelObtain.readException();
                        return parcelObtain.readStrongBinder();
                    }
                    return Stub.getDefaultImpl().getFirmwareBinder();
                } finally {
                    parcelObtain.recycle();
                    dataObtain.recycle();
                }
            }
        }

        /**
         * Returns the shared fallback that every Proxy checks after an unhandled code. It stays
         * null until something assigns Proxy.sDefaultImpl, and while it is null no delegation
         * happens.
         */
        public static DeviceService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
