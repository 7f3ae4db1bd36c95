/*
 * Converts an IBinder into a UProcess handle, which declares nothing beyond asBinder.
 * Stub.asInterface returns null for a null binder, the local object when the binder is in-process
 * under the same descriptor, and otherwise a Proxy.
 */
package app.ipc.process;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UProcess extends IInterface {

    public abstract class Stub extends Binder implements UProcess {
        public static UProcess asInterface(IBinder paramIBinder) {
            if (paramIBinder == null) {
                return null;
            }
            IInterface localIInterface = paramIBinder.queryLocalInterface("com.brirara.apiservice.aidl.system.process.UProcess");
            if ((localIInterface != null) && ((localIInterface instanceof UProcess))) {
                return (UProcess) localIInterface;
            }
            return new Proxy(paramIBinder);
        }

        /**
         * The Proxy makes no calls; asBinder returns the binder it was built with.
         */
        private static class Proxy implements UProcess{

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

    }
}
