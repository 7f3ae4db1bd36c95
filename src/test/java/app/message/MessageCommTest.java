/*
 * Drives the reader link end to end: MessageComm is initialised with the application context in
 * HID mode and connected, then Controler.GetDatetime exchanges a frame over that link, and after
 * disconnect the same call reports the broken link instead of data.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.Controler;
import com.mf.mpos.pub.result.GetDateTimeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageCommTest {

    @Test
    public void connectsAndExchangesFramesWithTheReader() {
        MessageComm.init(RuntimeEnvironment.getApplication(), CommEnum.CONNECTMODE.HID);
        assertTrue(MessageComm.connect("hid"));
        assertEquals(CommEnum.CONNECTMODE.HID, MessageComm.getConnectMode());

        GetDateTimeResult time = Controler.GetDatetime();
        // A NOERROR result with a 14-character datetime shows a reply frame came back and was
        // parsed.
        assertEquals(CommEnum.COMMRET.NOERROR, time.commResult);
        assertEquals(14, time.datetime.length());

        MessageComm.disconnect();
        assertEquals(CommEnum.COMMRET.CONNDISCONNECT, Controler.GetDatetime().commResult);
    }
}
