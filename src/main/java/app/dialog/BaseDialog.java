/*
 * Base for the app's dialogs, which all share one theme.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * Dialog in the app's dialog style.
 */
public class BaseDialog extends Dialog implements DismissibleDialog {
    public BaseDialog(Activity activity) {
        // Passes the theme to Dialog, so every subclass gets the same look.
        super(activity, R.style.xq);
    }
}
