/*
 * Parses a CA public key record: the hex text becomes bytes, which TlvList then reads as a TLV
 * list.
 */
package com.rennetix.lib.verifone.util.config;

import com.rennetix.lib.verifone.util.HexUtils;
import com.rennetix.lib.verifone.util.TlvList;

/**
 * One CA public key record (RID, index, modulus, exponent, expiry, ...) given as hex TLV.
 */
public class RidConfig {
    /** Reads the record; malformed TLV throws IllegalArgumentException. */
    public void parse(String hexTlv) {
        TlvList.parse(HexUtils.parseHex(hexTlv));
    }
}
