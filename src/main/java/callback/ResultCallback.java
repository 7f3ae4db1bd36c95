/*
 * Listener contract reporting an error, completion, or an int with bytes.
 */
package callback;

public interface ResultCallback {

    void onError();

    void onComplete();

    void onData(int n, byte[] bytes);

}
