/*
 * Any dialog that can be closed through dismiss alone.
 */
package app.dialog;

/**
 * A dialog that a close click dismisses.
 */
public interface DismissibleDialog {
    void dismiss();
}
