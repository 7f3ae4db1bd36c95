/*
 * Creates a StringBuilder seeded with start, for building log text.
 */
package app;

/**
 * 日志文本拼接
 */
public final class LogMessage {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
