/*
 * Converts an IBinder into a UDockEthernet handle, an interface that declares nothing beyond
 * asBinder. Stub.asInterface gives null for a null binder, the local object when the binder is
 * in-process and registered under the matching descriptor, and a Proxy otherwise.
 */
package app.ipc.dock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UDockEthernet extends IInterface {

     abstract class Stub extends Binder implements UDockEthernet {

         public static UDockEthernet asInterface(IBinder paramIBinder) {
             if (paramIBinder == null) {
                 return null;
             }
             IInterface localIInterface = paramIBinder.queryLocalInterface("com.brirara.apiservice.aidl.dock.ethernet.UDockEthernet");
             if ((localIInterface != null) && ((localIInterface instanceof UDockEthernet))) {
                 return (UDockEthernet) localIInterface;
             }
             return new Proxy(paramIBinder);
         }

         /**
          * Proxy sends no transactions; it only stores the binder and hands it back from asBinder.
          */
         private static class Proxy implements UDockEthernet {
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
