/*
 * Listener for the claim video that finishes its VideoRewardDialog only when the video was watched
 * to the end.
 */
package app.dialog;

import android.coloring.tm.monetize.APIMediation;

/**
 * When the claim video has been watched to the end, the claim dialog finishes with result 1.
 */
public class ClaimAction implements APIMediation.AdListener {
    public final VideoRewardDialog dialog;

    public ClaimAction(VideoRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFinished(String id, boolean watched) {
        // A skipped or failed video leaves the dialog open with no result.
        if (watched) {
            VideoRewardDialog.finishWithResult(dialog, 1);
        }
    }
}
