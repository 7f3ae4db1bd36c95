/*
 * Defines a one-call remote interface that asks a bound service to beep, taking one int argument.
 * It also supplies a stub whose asInterface turns an IBinder into a usable UBeeper. A same-process
 * object is used directly. Any other binder is wrapped in a proxy that packs the call into a
 * Parcel and sends it as transaction 1.
 */
package app.beeper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UBeeper extends IInterface {
    void beep(int ms) throws RemoteException;

    abstract class BeeperStub extends Binder implements UBeeper {
        public static UBeeper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.brirara.apiservice.aidl.beeper.UBeeper");
            // The proxy is used when the local lookup returns null or an object of another type,
            // so every cross-process binder gets its calls marshalled.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof UBeeper)) ? new BeeperProxy(iBinder) : (UBeeper) queryLocalInterface;
        }

        public static UBeeper getDefaultImpl() {
            return BeeperProxy.sDefaultImpl;
        }

        private static class BeeperProxy implements UBeeper {
            public static UBeeper sDefaultImpl;
            private IBinder mRemote;

            BeeperProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void beep(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.brirara.apiservice.aidl.beeper.UBeeper");
                    obtain.writeInt(i);
                    // A false return from transact means code 1 was not handled. Only then, and
                    // only if a default implementation is stored, is the call replayed on it.
                    // Otherwise readException rethrows any error the service wrote.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && BeeperStub.getDefaultImpl() != null) {
                        BeeperStub.getDefaultImpl().beep(i);
                    } else {
                        obtain2.readException();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
