/*
 * Declares a callback that reports an integer action code together with a text message.
 */
package app.callbacks;

public interface ResultListener {

    void onResult(int action, String message);
}
