/*
 * Static and mutable, so changing paperWidth affects every printer user at once.
 */
package printer;

/**
 * Paper and image placement settings shared by PrinterInstance and RasterPrinter.
 */
public class PrintConfig {
    /** Printable width of the paper in dots. */
    public static int paperWidth = 576;

    public enum Alignment {
        START, CENTER, END, NONE
    }
}
