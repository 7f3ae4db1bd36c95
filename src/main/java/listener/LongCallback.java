/*
 * Callback that receives a single long result value.
 */
package listener;

public interface LongCallback {
    void onResult(long value);
}
