/*
 * Robolectric test of DeviceParams over a HID MessageComm link. Before each case the link is
 * initialised and connected. Parameters written through setParameter must read back unchanged, and
 * a read after disconnect must give null.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mf.mpos.pub.CommEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.message.MessageComm;
import app.param.DeviceParam;

@RunWith(RobolectricTestRunner.class)
public class DeviceParamsTest {

    @Before
    public void connect() {
        // init must come before connect, which the assertion requires to succeed.
        MessageComm.init(RuntimeEnvironment.getApplication(), CommEnum.CONNECTMODE.HID);
        assertTrue(MessageComm.connect("hid"));
    }

    @Test
    public void writesAndReadsParameters() {
        DeviceParams params = new DeviceParams();
        assertTrue(params.setParameter(DeviceParam.DeviceParamMerchNm, "Corner Store"));
        // Values are stored as text, so leading zeros such as those in 000012 survive the round
        // trip.
        assertTrue(params.setParameter(DeviceParam.DeviceParamBatchNo, "000012"));
        assertTrue(params.setParameter(DeviceParam.DeviceParamDebitTotalAmount, "150000"));

        assertEquals("Corner Store", params.getParameter(DeviceParam.DeviceParamMerchNm));
        assertEquals("000012", params.getParameter(DeviceParam.DeviceParamBatchNo));
        assertEquals("150000", params.getParameter(DeviceParam.DeviceParamDebitTotalAmount));
    }

    @Test
    public void unansweredReadGivesNull() {
        // Disconnecting leaves the read unanswered, which getParameter reports as null.
        MessageComm.disconnect();
        assertNull(new DeviceParams().getParameter(DeviceParam.DeviceParamMerchNm));
    }
}
