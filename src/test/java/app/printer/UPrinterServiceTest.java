/*
 * Binds a TerminalService, gets UPrinterService through the binder that ServiceLocator's device
 * service hands out, prints, and checks that density, text, fed lines and bitmap bytes reach the
 * terminal unchanged.
 */
package app.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import service.ServiceLocator;
import standin.terminal.Terminal;
import standin.terminal.TerminalService;

@RunWith(RobolectricTestRunner.class)
public class UPrinterServiceTest {

    @Test
    public void printsTextAndABitmap() throws Exception {
        TerminalService terminal = Terminal.bind(100, false);
        UPrinterService printer = UPrinterService.Stub.asInterface(ServiceLocator.getDeviceService().getPrinterBinder());
        byte[] logo = {0x00, 0x3C, 0x42, 0x42, 0x3C, 0x00};

        printer.setPrintDensity(3, 1);
        printer.printText(0, "TOTAL  INR 250.00");
        printer.printBitmap(0, 0, logo);
        printer.feedLine(2);

        assertEquals(3, terminal.density);
        // feedLine(2) shows up as two empty entries after the printed text, and the bitmap is
        // stored byte for byte.
        assertEquals(Arrays.asList("TOTAL  INR 250.00", "", ""), terminal.paper);
        assertArrayEquals(logo, terminal.bitmaps.get(0));
    }
}
