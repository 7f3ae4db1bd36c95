/*
 * Static helpers that start a StringBuilder from a given string and join two strings with Java's +
 * operator; the private constructor stops anyone creating an instance.
 */
package text;

/**
 * String building as compiled Kotlin string templates use it.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String a, String b) {
        // Java string concatenation turns a null operand into the text "null" rather than
        // throwing.
        return a + b;
    }
}
