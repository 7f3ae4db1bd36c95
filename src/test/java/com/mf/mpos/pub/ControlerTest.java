/*
 * Tests Controler over a USB HID connection opened through MessageComm before each test.
 * CommUsbHid.present places a card with PAN, expiry, service code and a card-type number. One test
 * walks the M1 commands in order: request, read ID, set key, authenticate, then write and read the
 * same block. The other sets a manufacturer ID and checks the IC data that ReadCard builds from
 * the requested tags.
 */
package com.mf.mpos.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mf.mpos.message.comm.CommUsbHid;
import com.mf.mpos.pub.param.M1CardCtrlParam;
import com.mf.mpos.pub.param.ReadCardParam;
import com.mf.mpos.pub.result.ReadCardResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.codec.BcdTlvUtils;
import app.message.MessageComm;

@RunWith(RobolectricTestRunner.class)
public class ControlerTest {

    @Before
    public void connect() {
        MessageComm.init(RuntimeEnvironment.getApplication(), CommEnum.CONNECTMODE.HID);
        assertTrue(MessageComm.connect("hid"));
    }

    /**
     * s_nManufacturerID is static, so a value set by one test would carry into later tests;
     * putting it back to 0 after each keeps them independent.
     */
    @After
    public void resetManufacturer() {
        Controler.s_nManufacturerID = 0;
    }

    @Test
    public void writesAndReadsAnM1Block() {
        CommUsbHid.present("6225880000000001", "2512", "201", 3);
        assertEquals(0, Controler.M1CardCtrl(M1CardCtrlParam.CardReq()).getRet());
        // The card ID comes back as four bytes.
        assertEquals(4, Controler.M1CardCtrl(M1CardCtrlParam.ReadID()).getData().length);
        Controler.M1CardCtrl(M1CardCtrlParam.SetKey(BcdTlvUtils.strToBcd("FFFFFFFFFFFF")));
        // Authentication of block 4 comes after SetKey has loaded the key, and the write and read
        // below use the same block 4.
        assertEquals(0, Controler.M1CardCtrl(M1CardCtrlParam.Auth(0x60, 4)).getRet());

        // Sixteen ASCII characters give a 16-byte block, and the read must return exactly those
        // bytes.
        byte[] block = "MF POS BLOCK 004".getBytes();
        assertEquals(0, Controler.M1CardCtrl(M1CardCtrlParam.Write(4, block)).getRet());
        assertArrayEquals(block, Controler.M1CardCtrl(M1CardCtrlParam.Read(4)).getData());
    }

    @Test
    public void readsATappedCardWhoseIcDataHasNoTvr() {
        Controler.s_nManufacturerID = 12;
        CommUsbHid.present("6225880000000001", "2512", "201", 3);
        ReadCardParam param = new ReadCardParam();
        param.setAmount(1500);
        param.setTransType(CommEnum.TRANSTYPE.FUNC_SALE);
        // Tags are given as BCD-packed bytes of their hex names, and icData lists them in this
        // order.
        param.setTags(Arrays.asList(BcdTlvUtils.strToBcd("9F02"), BcdTlvUtils.strToBcd("5A")));
        final byte[] step = new byte[1];
        param.setOnSteplistener(new ReadCardParam.onStepListener() {
            @Override
            public void onStep(byte s) {
                step[0] = s;
            }
        });

        ReadCardResult result = Controler.ReadCard(param);

        assertTrue(result.isSucc());
        assertEquals(3, result.cardType);
        // The last step the listener reports equals the card type, 3.
        assertEquals(3, step[0]);
        // Trace: tag 9F02, length 06, amount 1500 as twelve BCD digits 000000001500; then tag 5A,
        // length 08, and the 16-digit PAN packed into eight bytes.
        assertEquals("9F0206000000001500" + "5A086225880000000001", result.icData);
    }
}
