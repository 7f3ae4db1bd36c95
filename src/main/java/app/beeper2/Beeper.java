/*
 * Client side of a one-call binder interface that asks a remote service to beep. asInterface turns
 * an IBinder into a Beeper: it returns the in-process object when the binder holds one, and
 * otherwise wraps the binder in a proxy that sends each call as a transaction.
 */
package app.beeper2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Beeper extends IInterface {
    void beep(int i) throws RemoteException;

    public static abstract class BeeperStub extends Binder implements Beeper {
        private static class BeeperProxy implements Beeper {
            private IBinder remote;

            BeeperProxy(IBinder remote_) {
                this.remote = remote_;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void beep(int time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.morefun.yapi.device.beeper.Beeper");
                    _data.writeInt(time);
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Null gives null. A binder whose local interface is a Beeper is returned as is. Anything
         * else, including a local object of another type, gets a proxy.
         */
        public static Beeper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.morefun.yapi.device.beeper.Beeper");
            if (iin == null || !(iin instanceof Beeper)) {
                return new BeeperProxy(obj);
            }
            return (Beeper) iin;
        }
    }
}
