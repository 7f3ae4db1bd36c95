/*
 * Binder interface whose Stub.asInterface turns an IBinder into an ISystemProperty. The lookup
 * uses the descriptor string. A same-process object that implements the interface is returned
 * directly. Anything else is wrapped in a Proxy that only returns the binder from asBinder.
 */
package app.sysprop.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ISystemProperty extends IInterface {

    public static abstract class Stub extends Binder implements ISystemProperty {

        public static ISystemProperty asInterface(IBinder iBinder) {
            // A null binder yields null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.brirara.apiservice.aidl.system.systemproperty.USystemProperty");
            // A local object that does not implement ISystemProperty also falls through to a new
            // Proxy.
            return (localInterface == null || !(localInterface instanceof ISystemProperty)) ? new Proxy(iBinder) : (ISystemProperty) localInterface;
        }
        private static class Proxy implements ISystemProperty {

            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

        }
    }
}
