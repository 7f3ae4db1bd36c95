/*
 * A process-wide singleton created on the first getInstance. The method is synchronized so that
 * two threads cannot create two instances.
 */
package com.gardazo.xpos;

/**
 * The POS device chosen for this session.
 */
public class PosSession {
    private static PosSession instance;
    /** MAC address of the chosen Bluetooth reader; empty when none is chosen. */
    public String deviceAddress = "";

    public static synchronized PosSession getInstance() {
        if (instance == null) {
            instance = new PosSession();
        }
        return instance;
    }
}
