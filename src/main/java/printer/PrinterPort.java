/*
 * Subclasses supply open, close and byte-level write and read. open reports success as a boolean,
 * and the other calls report failure through their return values.
 */
package printer;

/**
 * A connection to a printer (USB, serial, ...) as PrinterInstance uses it.
 */
public abstract class PrinterPort {
    public abstract boolean open();

    public abstract void close();

    /** Returns the number of bytes written, or a negative value on failure. */
    public abstract int write(byte[] data);

    /** Returns the number of bytes read into the buffer, 0 when none are waiting, or a negative value on failure. */
    public abstract int read(byte[] buffer);
}
