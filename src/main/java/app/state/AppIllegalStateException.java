/*
 * Application-specific IllegalStateException carrying only a message, with no cause.
 */
package app.state;

public final class AppIllegalStateException extends IllegalStateException {

    public AppIllegalStateException(String s) {
        super(s);
    }
}
