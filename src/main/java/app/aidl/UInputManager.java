/*
 * Binder interface with the standard asInterface lookup. A null binder gives null, a same-process
 * object implementing UInputManager is returned directly, and any other binder is wrapped in a
 * Proxy that exposes only the underlying IBinder.
 */
package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface UInputManager extends IInterface {

  public static abstract class Stub extends Binder implements UInputManager {

    private static class Proxy implements UInputManager {
      private IBinder remote;

      Proxy(IBinder binder) {
        remote = binder;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }
    }

    public static UInputManager asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.system.input.UInputManager");
      if (iin != null && (iin instanceof UInputManager)) {
        return (UInputManager) iin;
      }
      return new Stub.Proxy(obj);
    }
  }
}
