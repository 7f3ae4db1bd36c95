/*
 * Binder interface whose Stub.asInterface turns an IBinder into an IFiscalService. The lookup uses
 * the descriptor string. A same-process object that implements the interface is returned as is.
 * Anything else is wrapped in a Proxy, which exposes only asBinder.
 */
package app.fiscal.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IFiscalService extends IInterface {

    public static abstract class Stub extends Binder implements IFiscalService {

        public static IFiscalService asInterface(IBinder iBinder) {
            // A null binder yields null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.brirara.apiservice.aidl.fiscal.UFiscal");
            // A local object of some other interface type also falls through to a new Proxy.
            return (localInterface == null || !(localInterface instanceof IFiscalService)) ? new Proxy(iBinder) : (IFiscalService) localInterface;
        }

        private static class Proxy implements IFiscalService {

            /**
             * The wrapped binder, returned unchanged by asBinder.
             */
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
