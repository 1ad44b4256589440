/*
 * Click listener that closes the DismissibleDialog it was built with, so one instance can serve as
 * any close button's handler.
 */
package app.dialog;

import android.view.View;

/**
 * 关闭点击
 */
public class DismissClickListener implements View.OnClickListener {
    public final DismissibleDialog dialog;

    public DismissClickListener(DismissibleDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 点击
     *
     * @param v the view that was clicked.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
