/*
 * Robolectric test that binds a Terminal service, beeps through the beeper binder from the device
 * service, and checks that the terminal recorded exactly that one duration.
 */
package app.beeper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import service.ServiceLocator;
import standin.terminal.Terminal;
import standin.terminal.TerminalService;

@RunWith(RobolectricTestRunner.class)
public class UBeeperTest {

    @Test
    public void beeps() throws Exception {
        TerminalService terminal = Terminal.bind(100, false);

        // asInterface wraps the binder the locator hands out, so the call takes the same stub path
        // a client would.
        UBeeper.BeeperStub.asInterface(ServiceLocator.getDeviceService().getBeeperBinder()).beep(200);

        assertEquals(Collections.singletonList(200), terminal.beeps);
    }
}
