/*
 * Opens the shared serial port on a plain temporary file, writes a frame and reads it back. One
 * test checks that a whole frame comes back unchanged; the other checks that a frame carrying more
 * bytes than its length allows reads as an empty array.
 */
package pos.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UartSerialPortTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final UartSerialPort port = UartSerialPort.getInstance();

    @After
    public void close() {
        port.close();
    }

    // The device node is a plain file, which the serial port replacement turns into a loopback line.
    @Test
    public void opensWritesAndReadsAFrame() throws Exception {
        port.setDevicePath(tmp.newFile("ttyMT3").getPath());
        assertTrue(port.open());
        byte[] frame = {'M', 0x00, 0x03, 0x01, 0x02, 0x03, 0x04};
        port.write(frame);
        assertArrayEquals(frame, port.read());
    }

    @Test
    public void frameLongerThanItsLengthIsRefused() throws Exception {
        port.setDevicePath(tmp.newFile("ttyMT3").getPath());
        assertTrue(port.open());
        port.write(new byte[]{'M', 0x00, 0x01, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06});
        assertEquals(0, port.read().length);
    }
}
