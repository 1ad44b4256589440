/*
 * Declares a callback pair: a string response on success, or an error string otherwise.
 */
package app.imageload;

public interface DataCallback {
    void onSuccess(String response);

    void onError(String error);
}
