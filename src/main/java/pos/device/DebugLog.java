/*
 * Static debug and release log hooks; both only test debugFlag, which starts false, and print
 * nothing.
 */
package pos.device;

public class DebugLog {
    private static Boolean debugFlag = Boolean.FALSE;
    private static Boolean releaseFlag = Boolean.TRUE;

    public static void logDebug(String tag, String info) {
        if (debugFlag) {

        }
    }

    public static void logRelease(String tag, String info) {
        if (debugFlag.booleanValue() == true) {

        }
    }

}
