/*
 * Binder interface whose Stub turns an IBinder into an IUParamFile. A binder that already holds a
 * same-process object registered under the descriptor string gets that object back unchanged. Any
 * other binder is wrapped in a Proxy that only keeps the remote binder.
 */
package paramfile.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IUParamFile extends IInterface {
    public static abstract class Stub extends Binder implements IUParamFile {

        public static IUParamFile asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy wrapping nothing.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.paramfile.UParamFile");
            if (((iin != null) && (iin instanceof IUParamFile))) {
                return ((IUParamFile) iin);
            }
            return new Proxy(obj);
        }


        private static class Proxy implements IUParamFile {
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
