/*
 * Subclasses do the opening, reading and writing, and the base keeps the flags they share with
 * callers: abort to stop a read loop and update to pick the frame format. A caller sets abort from
 * another thread to end a wait, and needExit is how the loop checks it.
 */
package com.gardazo.xpos;

/**
 * A wired POS device port (UART or USB serial): open, write a command, read its reply frame.
 * A read loop ends when abort is set; in update mode replies come as 'D''P' frames.
 */
public abstract class BasePort {
    /**
     * Volatile so a write from another thread reaches the looping thread without locking.
     */
    private volatile boolean abort = false;
    private volatile boolean writing = false;
    /** Firmware-update mode: replies are 'D''P' header frames instead of 'M' messages. */
    protected boolean update = false;

    protected abstract void setDevicePath(String devicePath);

    protected abstract boolean usesUsb();

    protected abstract String getDevicePath();

    protected abstract void shutdown();

    public abstract boolean open();

    public abstract void close();

    public abstract byte[] read();

    public abstract void write(byte[] data);

    public void setAbort(boolean abort) {
        this.abort = abort;
    }

    public boolean needExit() {
        return abort;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setWriting(boolean writing) {
        this.writing = writing;
    }
}
