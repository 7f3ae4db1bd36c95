/*
 * Resolves an IBinder into a UAlgorithm: a same-process object registered under the descriptor
 * string is returned as is, and any other binder is wrapped in a Proxy whose only member returns
 * that binder.
 */
package algorithm.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UAlgorithm extends IInterface {
   abstract class Stub extends Binder implements UAlgorithm {
      public static UAlgorithm asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface iInterface = binder.queryLocalInterface("com.brirara.apiservice.aidl.algorithm.UAlgorithm");
            // A null binder has already returned null, and the instanceof test keeps a local
            // object of another type from being cast.
            return iInterface != null && iInterface instanceof UAlgorithm
                    ? (UAlgorithm)iInterface : new Proxy(binder);
         }
      }

      private static class Proxy implements UAlgorithm {
         private IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }
      }
   }
}
