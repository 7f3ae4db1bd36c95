/*
 * Holds one private boolean flag, enabled, which starts true.
 */
package pos.device;

public class FlagHolder {
    private boolean enabled = true;
}
