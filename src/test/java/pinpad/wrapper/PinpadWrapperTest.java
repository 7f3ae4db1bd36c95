/*
 * Checks PinpadWrapper against terminals set up by Terminal.bind with a service version and a
 * flag, which together decide the pinpad used. Version 999 gives UPinpad, version 1000 with the
 * flag true gives VPinpad, and 1000 with the flag false makes construction throw. Each pinpad call
 * is recorded in the terminal's pinpadCalls in call order.
 */
package pinpad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.brirara.apiservice.aidl.pinpad.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.terminal.Terminal;
import standin.terminal.TerminalService;

@RunWith(RobolectricTestRunner.class)
public class PinpadWrapperTest {
    /**
     * A 16-byte key written at index 2 in the tests below.
     */
    private static final byte[] KEY = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x08,
            0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x08};

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void writesAKeyAndFindsIt() throws Exception {
        Terminal.bind(100, false);
        PinpadWrapper pinpad = new PinpadWrapper(context, new f_2(0, 1), 4, "default");

        // Presence is per index: 2 is absent before the write and present after it, while 3 stays
        // absent.
        assertFalse(pinpad.isKeyPresent(2));
        assertTrue(pinpad.writeKeyData(2, 0, KEY));
        assertTrue(pinpad.isKeyPresent(2));
        assertFalse(pinpad.isKeyPresent(3));
    }

    @Test
    public void serviceVersion1000SwitchesToTheV2Pinpad() throws Exception {
        // Version 999 keeps the UPinpad path even though the flag is true.
        TerminalService older = Terminal.bind(999, true);
        PinpadWrapper pinpad = new PinpadWrapper(context, new f_2(0, 1), 4, "default");
        pinpad.writeKeyData(2, 0, KEY);
        pinpad.isKeyPresent(2);
        assertEquals(Arrays.asList("UPinpad.sendCommand", "UPinpad.checkStatus"), older.pinpadCalls);

        // A new bind replaces the terminal, so a new PinpadWrapper is built to pick up version
        // 1000.
        TerminalService newer = Terminal.bind(1000, true);
        pinpad = new PinpadWrapper(context, new f_2(0, 1), 4, "default");
        pinpad.writeKeyData(2, 0, KEY);
        pinpad.isKeyPresent(2);
        assertEquals(Arrays.asList("VPinpad.sendCommand", "VPinpad.checkStatus"), newer.pinpadCalls);
    }

    @Test
    public void newServiceWithoutV2IsNotInitialized() throws Exception {
        Terminal.bind(1000, false);
        // With version 1000 and the flag false, the constructor throws NullPointerException with
        // this message instead of returning.
        try {
            new PinpadWrapper(context, new f_2(0, 1), 4, "default");
            fail();
        } catch (NullPointerException e) {
            assertEquals("Please initialize first", e.getMessage());
        }
    }
}
