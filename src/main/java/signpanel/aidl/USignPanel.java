/*
 * Gives callers a USignPanel for an IBinder. If the binder answers the descriptor lookup with a
 * local USignPanel, that object is used directly; otherwise a Proxy wraps the binder and only
 * hands it back from asBinder.
 */
package signpanel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface USignPanel extends IInterface {
   abstract class Stub extends Binder implements USignPanel {
      public static USignPanel asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface iInterface = binder.queryLocalInterface("com.brirara.apiservice.aidl.signpanel.USignPanel");
            // A null binder has already returned null; the instanceof test stops a local object of
            // another type from being cast.
            return iInterface != null && iInterface instanceof USignPanel
                    ? (USignPanel)iInterface : new Proxy(binder);
         }
      }

      private static class Proxy implements USignPanel {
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
