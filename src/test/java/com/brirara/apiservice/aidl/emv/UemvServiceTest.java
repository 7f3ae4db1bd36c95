/*
 * Exercises the EMV binder that ServiceLocator hands out, wrapped by UemvService.Stub.asInterface,
 * after Terminal.bind has set up a terminal and placed one card on it. Every listener appends a
 * short string to the shared events list for each callback it gets. A test can then check with one
 * list comparison both which callbacks fired and in what order. The asserts follow the start calls
 * with no waiting, so each test relies on all callbacks having run by the time the call returns.
 */
package com.brirara.apiservice.aidl.emv;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import service.ServiceLocator;
import standin.terminal.Terminal;
import standin.terminal.TerminalService;

@RunWith(RobolectricTestRunner.class)
public class UemvServiceTest {
    private static final byte[] VISA = {(byte) 0xA0, 0, 0, 0, 0x03, 0x10, 0x10};

    /**
     * Starts empty in every test because JUnit builds a new instance for each test method, so
     * entries from one test never reach another.
     */
    private final List<String> events = new ArrayList<>();
    private UemvService emv;

    @Before
    public void bind() throws Exception {
        TerminalService terminal = Terminal.bind(100, false);
        // The card's fields feed the later expectations: 2 comes back as the search result's
        // cardType, the PAN through the card info's getBytes2, the byte array as the online step's
        // AID, and the label as the first application's label.
        terminal.card = new TerminalService.Card(2, "4111111111111111", VISA, "VISA CREDIT");
        emv = UemvService.Stub.asInterface(ServiceLocator.getDeviceService().getEmvBinder());
    }

    @Test
    public void searchFindsTheCard() throws Exception {
        // The expected list holds only start and result 2, so any onStatus, onTimeout or onError
        // call during the search fails the test.
        emv.startSearchCard(null, 30, new SearchCardListener.Stub() {
            public void onResult(Bundle result) { events.add("result " + result.getInt("cardType")); }
            public void onStart() { events.add("start"); }
            public void onStatus(int status) { events.add("status " + status); }
            public void onTimeout() { events.add("timeout"); }
            public void onError(int code, String message) { events.add("error " + code); }
        });

        assertEquals(Arrays.asList("start", "result 2"), events);
    }

    @Test
    public void transactionRunsThroughItsListener() throws Exception {
        Bundle param = new Bundle();
        param.putLong("amount", 25000);

        int ret = emv.startTransaction(param, new TransactionListener.Stub() {
            public void onStart() { events.add("start"); }
            public void onAppList(boolean flag, List<EmvAppData> appList) {
                // Only the first application's label is recorded, decoded as US-ASCII; with one
                // card on the terminal it must be the label the card was registered with.
                events.add("app " + new String(appList.get(0).getAppLabel(), StandardCharsets.US_ASCII));
            }
            public void onEvent(int code, EmvParams params) { }
            public void onOutput(int outputType, byte[] text) { }
            public void onDataRequest(ReadParams rp) { }
            public void onMessage(int msgid, byte[] text) { }
            public void onCardInfo(EmvCardInfo cardInfo) {
                events.add("card " + new String(cardInfo.getBytes2(), StandardCharsets.US_ASCII));
            }
            public void onStatus(int status) { events.add("status " + status); }
            public void onTagInfo(EmvTagInfo tagInfo) { }
            public void onError(int retcode) { events.add("error " + retcode); }
            // The expected order puts this entry after the card info and just before the approved
            // status, so the status word written here is set before the final onStatus.
            public void onProcess(int step, byte[] msgid, CardData cardData, EmvStatus status) {
                events.add("online " + Arrays.equals(VISA, cardData.getAid()));
                // the issuer answers "00"
                status.setWord(0x30, 0x30);
            }
            public void onRequest(EmvParams emvParams) { }
        });

        // Both the return value 0 and the whole callback sequence, from start to the approved
        // status, must hold at this point.
        assertEquals(0, ret);
        assertEquals(Arrays.asList("start", "app VISA CREDIT", "card 4111111111111111", "online true",
                "status " + TerminalService.STATUS_APPROVED), events);
    }
}
