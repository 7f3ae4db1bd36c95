/*
 * A static logging switch, off by default, in a class that cannot be instantiated.
 */
package config;

/**
 * Whether the device SDK code logs.
 */
public final class LogConfig {
    public static boolean enabled = false;

    private LogConfig() {
    }
}
