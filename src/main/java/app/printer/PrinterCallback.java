/*
 * The Stub attaches itself under its descriptor when it is built, so an in-process lookup by that
 * descriptor returns the same object. asBinder hands out that same object for binder calls.
 */
package app.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Printer callback, implemented on the caller's side and passed as a binder to
 * UPrinterService.registerCallback.
 */
public interface PrinterCallback extends IInterface {

    public abstract class Stub extends Binder implements PrinterCallback {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.printer.PrinterCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
