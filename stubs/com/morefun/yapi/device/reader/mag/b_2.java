package com.morefun.yapi.device.reader.mag;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the MoreFun YAPI interface MagCardReader (the maker's device SDK, which no registry
 * serves): the binder interface app.ipc.device.DeviceService.getMagReader() wraps, with a_2.G2 as its
 * asInterface. Only what that caller uses.
 */
public interface b_2 extends IInterface {

    /**
     * Unlike a generated AIDL Stub, no constructor here calls attachInterface, so G2 wraps local
     * subclasses in Proxy too.
     */
    abstract class a_2 extends Binder implements b_2 {
        private static final String DESCRIPTOR = "com.morefun.yapi.device.reader.mag.MagCardReader";

        public static b_2 G2(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof b_2) {
                return (b_2) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements b_2 {
            private final IBinder remote;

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
