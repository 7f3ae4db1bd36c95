/*
 * Runs BaseSwiper.StartCSwiper over the same HID connection with a card placed by
 * CommUsbHid.present, whose last argument chooses the card kind: 1 reads as magstripe and 2 as
 * chip. For a chip card the swiper returns TLV data that BcdTlvUtils.getTlv splits into a map
 * keyed by hex tag names. EmvDealOnlineRsp then completes the online step on the same swiper.
 */
package com.mf.mpos.pub.swiper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mf.mpos.message.comm.CommUsbHid;
import com.mf.mpos.pub.CommEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.codec.BcdTlvUtils;
import app.message.MessageComm;

@RunWith(RobolectricTestRunner.class)
public class BaseSwiperTest {

    @Before
    public void connect() {
        MessageComm.init(RuntimeEnvironment.getApplication(), CommEnum.CONNECTMODE.HID);
        assertTrue(MessageComm.connect("hid"));
    }

    @Test
    public void readsAMagstripeCard() {
        CommUsbHid.present("6225880000000001", "2512", "101", 1);
        SwiperInfo info = new BaseSwiper(null).StartCSwiper(1500, CommEnum.TRANSTYPE.FUNC_SALE, 30, false);

        assertEquals(CommEnum.COMMRET.NOERROR, info.result.commret);
        assertTrue(info.isMag);
        assertEquals("6225880000000001", info.sPan);
        assertEquals("2512", info.sExpData);
        assertEquals("101", info.serviceCode);
        // Track 2 joins PAN, the separator D, expiry and service code: 6225880000000001 + D + 2512
        // + 101.
        assertEquals("6225880000000001D2512101", info.sTrack2);
    }

    @Test
    public void readsAChipCardAndCompletesOnline() {
        CommUsbHid.present("6225880000000001", "2512", "201", 2);
        BaseSwiper swiper = new BaseSwiper(null);
        SwiperInfo info = swiper.StartCSwiper(1500, CommEnum.TRANSTYPE.FUNC_SALE, 30, false);

        assertEquals(CommEnum.COMMRET.NOERROR, info.result.commret);
        assertTrue(info.isIcCard);
        assertEquals("6225880000000001", info.sPan);
        assertEquals("2512", info.sExpData);
        assertEquals("01", info.pansn);
        // tlvData is parsed together with nDatalen, and the map keys are the tags as hex strings
        // such as 9F02.
        HashMap<String, byte[]> tlv = BcdTlvUtils.getTlv(info.tlvData, info.nDatalen);
        // Amount 1500, the figure passed to StartCSwiper, appears as the six-byte value
        // 000000001500.
        assertEquals("000000001500", BcdTlvUtils.bytesToHexString(tlv.get("9F02")));
        assertEquals(8, tlv.get("9F26").length);

        // The reply is a single TLV: tag 0x8A, length 2, then the ASCII characters '0' and '0'.
        assertTrue(swiper.EmvDealOnlineRsp(true, new byte[]{(byte) 0x8A, 2, '0', '0'}));
    }
}
