/*
 * Adapts an IBinder to this interface: a matching in-process object is cast and returned, and any
 * other binder is wrapped in a Proxy that exposes nothing but asBinder.
 */
package mifare;

public interface IMifareKeyManager extends android.os.IInterface{


    public static abstract class Stub extends android.os.Binder implements  IMifareKeyManager{


        public static IMifareKeyManager asInterface(android.os.IBinder obj){
            if (obj == null) {
                return null;
            }
            // Lookup is by this descriptor string, so it must equal the one the local
            // implementation was attached with, or a Proxy is built even in-process.
            android.os.IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.mifare.UMifareKeyManager");
            if ((iin != null) && (iin instanceof IMifareKeyManager)) {
                return (IMifareKeyManager) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IMifareKeyManager{

            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }
        }

    }
}
