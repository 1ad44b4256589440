/*
 * Declares a single no-argument callback for when something finishes.
 */
package app.callbacks;

public interface FinishListener {
    void onFinish();
}
