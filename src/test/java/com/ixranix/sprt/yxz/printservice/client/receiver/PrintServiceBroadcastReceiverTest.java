/*
 * Sends the print service's start-print broadcast for the USB endpoint and checks that the
 * receiver clears PrinterInstance.instance and then broadcasts a reply action named after the
 * client receiver.
 */
package com.ixranix.sprt.yxz.printservice.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import printer.PrinterInstance;

@RunWith(RobolectricTestRunner.class)
public class PrintServiceBroadcastReceiverTest {
    @Test
    public void startPrintFromTheServiceResetsTheEndedUsbPrinterAndIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(PrinterInstance.getInstance()); // on USB; no USB printer is attached, so its port is not open

        app.sendBroadcast(new Intent("com.sprt.yxz.printservice.service.PrinterService.usbep1_start_print"));
        // Broadcasts reach receivers through the main looper, so it must be idled before the
        // receiver's effects can be checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(PrinterInstance.instance);
        // Only the last recorded broadcast is checked, so the reply must be the final one sent;
        // the list also holds the start-print intent sent above.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.usbep1_start_print",
                sent.get(sent.size() - 1).getAction());
    }
}
