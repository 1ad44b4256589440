/*
 * Declares a two-outcome callback, with one method for confirming and one for cancelling.
 */
package app.callbacks;

public interface ActionListener {

    void onConfirm();

    void onCancel();
}
