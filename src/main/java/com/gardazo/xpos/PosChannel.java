/*
 * Subclasses supply setup, connection and I/O. The base keeps only the needQuit flag, which
 * another thread sets and waiting code polls through isNeedQuit.
 */
package com.gardazo.xpos;

import android.content.Context;

/**
 * A connection to a POS device over a channel that must be set up first (Bluetooth): init with a
 * Context, set the device address, then open, write a command and read its reply.
 */
public abstract class PosChannel {
    /**
     * Volatile so a set from one thread reaches a loop on another. Nothing here resets it, so it
     * stays true until setNeedQuit(false) is called.
     */
    private volatile boolean needQuit = false;

    protected abstract boolean init(Context context);

    protected abstract boolean isConnected();

    protected abstract void release();

    protected abstract void setDeviceAddress(String address);

    protected abstract String getAddress();

    protected abstract void clearBuffer();

    public abstract boolean open();

    public abstract void close();

    public abstract byte[] read();

    public abstract void write(byte[] data);

    /** Asks a waiting open or read to give up. */
    public void setNeedQuit(boolean needQuit) {
        this.needQuit = needQuit;
    }

    public boolean isNeedQuit() {
        return needQuit;
    }
}
