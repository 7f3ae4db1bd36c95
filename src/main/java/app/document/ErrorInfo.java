/*
 * Pairs an error message with an optional Throwable cause for reporting.
 */
package app.document;

public class ErrorInfo {

    String message;
    Throwable cause;

    public ErrorInfo(Throwable cause) {
        this.cause = cause;
        // A null cause leaves message null rather than throwing, so both fields may be null after
        // this constructor.
        if (cause != null) {
            this.message = cause.getLocalizedMessage();
        }
    }

    public ErrorInfo(Throwable cause, String message) {
        this.cause = cause;
        this.message = message;
    }

    public ErrorInfo(String message) {
        this.message = message;
    }

}
