/*
 * Opens a printer over a temporary file named as a serial line. One test checks the bytes it
 * writes; the other checks how getCurrentStatus2 maps the static flags of SerialPort to status
 * codes. The flags are static and outlive a test, so @Before sets a powered, ready state each
 * time, and @After closes the port.
 */
package printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.printer.sdk.serial.SerialPort;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrinterInstanceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File line;
    private PrinterInstance printer;

    @Before
    public void openSerialPrinter() throws Exception {
        SerialPort.poweredOn = true;
        SerialPort.coverOpen = SerialPort.paperNearEnd = SerialPort.paperOut = false;
        line = tmp.newFile("ttyS1");
        printer = PrinterInstance.openSerialInstance(line, 115200, 0, 1500, null);
        assertTrue(printer.openConnection2());
    }

    @After
    public void close() {
        printer.closePort();
    }

    @Test
    public void printsTextAndBitmapAndReadsStatus() throws Exception {
        printer.initPrinter();
        // printString answers 2 for the two-character text.
        assertEquals(2, printer.printString("Hi"));
        Bitmap bitmap = Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(9, 0, Color.BLACK);
        // A 10-pixel row needs two bytes: pixel 0 sets the top bit of the first byte, giving 0x80,
        // and pixel 9 gives 0x40 in the second.
        printer.printBitmap(bitmap, PrintConfig.Alignment.START, 0, true);
        assertEquals(0, printer.getCurrentStatus2());

        // The file holds everything written since open, so the whole session is compared in the
        // order it was sent.
        byte[] printed = Files.readAllBytes(line.toPath());
        // ESC @, the text, one raster row (pixel 9 is bit 6 of the second byte), then DLE EOT 2 and 4
        assertArrayEquals(new byte[]{0x1B, 0x40, 'H', 'i', 0x16, 2, (byte) 0x80, 0x40, 0x15, 1,
                0x10, 4, 2, 0x10, 4, 4}, printed);
    }

    @Test
    public void statusTellsCoverPaperAndFailures() {
        // Flags set in one step stay set in the next, which shows their precedence: paperOut gives
        // -2 while paperNearEnd is still set, and powering off gives -5 with both still set.
        SerialPort.coverOpen = true;
        assertEquals(-4, printer.getCurrentStatus2());
        SerialPort.coverOpen = false;
        SerialPort.paperNearEnd = true;
        assertEquals(-3, printer.getCurrentStatus2());
        SerialPort.paperOut = true;
        assertEquals(-2, printer.getCurrentStatus2());
        SerialPort.poweredOn = false;
        assertEquals(-5, printer.getCurrentStatus2()); // sent, but no reply: read failed
        printer.closePort();
        assertEquals(-1, printer.getCurrentStatus2()); // port closed: write failed
    }
}
