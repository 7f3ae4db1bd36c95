/*
 * Checks how RasterPrinter turns a one-row bitmap into printer bytes. toRasterBytes pads an
 * aligned row with whole zero bytes and wraps it in two leading and two trailing bytes;
 * toPrintBytes and runLengthEncode write bytes as count and value pairs.
 */
package printer.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import printer.PrintConfig;

@RunWith(RobolectricTestRunner.class)
public class RasterPrinterTest {
    private static Bitmap black(int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    @Test
    public void centredRowIsPaddedWithWholeBytes() {
        byte[] row = RasterPrinter.toRasterBytes(black(16), PrintConfig.Alignment.CENTER, 0);
        // (576 - 16) / 2 = 280 dots = 35 zero bytes, then the 2 image bytes
        assertEquals(35 + 2 + 4, row.length);
        // The second byte is the row's byte count: 35 padding bytes plus 2 image bytes make 37.
        assertEquals(37, row[1]);
        assertEquals(0, row[2 + 34]);
        assertEquals((byte) 0xFF, row[2 + 35]);
        assertArrayEquals(new byte[]{0x15, 1}, new byte[]{row[39], row[40]});
    }

    @Test
    public void compressedRowsAreRunLengthEncoded() {
        assertArrayEquals(new byte[]{24, 2, 2, (byte) 0xFF, 21, 1},
                RasterPrinter.toPrintBytes(black(16), PrintConfig.Alignment.START, 0));
        // Three zeros become 3, 0 and the single 0xFF becomes 1, 0xFF; above, the 16 black pixels
        // make two 0xFF bytes, which appear as the pair 2, 0xFF.
        assertArrayEquals(new byte[]{3, 0, 1, (byte) 0xFF}, RasterPrinter.runLengthEncode(new byte[]{0, 0, 0, (byte) 0xFF}));
    }
}
