/*
 * Binds the terminal service at version code 1000 without the second interface. It checks that the
 * first interface answers its version and that getDeviceServiceV2 stays null.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.terminal.Terminal;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {

    @Test
    public void bindsTheDeviceServiceAndCallsIt() throws Exception {
        Terminal.bind(1000, false);

        assertEquals("USDK 1000", ServiceLocator.getDeviceService().getVersion());
        assertNull(ServiceLocator.getDeviceServiceV2());
    }
}
