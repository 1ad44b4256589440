/*
 * Declares a single no-argument callback for a delete action.
 */
package app.callbacks;

public interface DeleteListener {
    void onDelete();
}
