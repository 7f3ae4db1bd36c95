/*
 * Static flag exposed by isRequested; no code in the class assigns it, so it stays false.
 */
package app.location;

public final class DebugFlags {

    private static boolean requested = false;

    public static final boolean isRequested() {
        return requested;
    }
}
