/*
 * Loads AIDs and CA public keys through EmvAidRidManager into SmartPosEmv, which records them in
 * maps: aids keyed first by AID type 1 or 2 and then by AID, and capks keyed by strings such as
 * A000000025/C9. Mode 1 loads both before each test; mode 3 clears them.
 */
package com.rennetix.lib.verifone.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvoro.smartpos.deviceservice.aidl.EmvService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.terminal.SmartPosEmv;

@RunWith(RobolectricTestRunner.class)
public class EmvAidRidManagerTest {
    private final SmartPosEmv terminal = new SmartPosEmv();
    private EmvAidRidManager manager;

    @Before
    public void load() {
        manager = new EmvAidRidManager(EmvService.EmvStub.asInterface(terminal.binder()));
        // updateAids and updateRids both take a mode; 1 fills the terminal here, and the second
        // test passes 3 to clear it.
        manager.updateAids(1);
        manager.updateRids(1);
    }

    @Test
    public void loadsTheAidsAndCaKeys() {
        // contact: 7 AIDs (MasterCard A0000000041010 is pushed twice); contactless: 5
        assertEquals(7, terminal.aids.get(1).size());
        assertEquals(5, terminal.aids.get(2).size());
        assertTrue(terminal.aids.get(2).containsKey("A0000000041010"));
        // A stored AID's value is a TLV string, so one parameter can be checked with contains.
        assertTrue(terminal.aids.get(1).get("A0000000031010").contains("9F1A020356"));
        assertEquals(23, terminal.capks.size());
        assertTrue(terminal.capks.containsKey("A000000025/C9"));
    }

    @Test
    public void clearModeEmptiesBothAidTypesAndTheKeys() {
        manager.updateAids(3);
        manager.updateRids(3);

        assertTrue(terminal.aids.get(1).isEmpty());
        assertTrue(terminal.aids.get(2).isEmpty());
        // Mode 3 empties both the contact and the contactless maps, not just one of them.
        assertTrue(terminal.capks.isEmpty());
    }
}
