/*
 * Listener for the unlock video. When the video has been watched to the end, it clears the
 * picture's VIP flag, stores the picture in My Art through the dialog's activity, and logs where
 * the unlock began.
 */
package app.reward;

import android.coloring.tm.monetize.APIMediation;

import com.telmevia.coloringbook.item.AssetsItem;
import com.telmevia.coloringbook.item.CommonData;

import app.dialog.RewardAdDialog;
import app.util.Analytics;

/**
 * When the video has been watched to the end: unlocks the picture and adds it to My Art.
 */
public class RewardAdCallback implements APIMediation.AdListener {
    public final RewardAdDialog holder;
    public final String placement;
    public final CommonData source;

    public RewardAdCallback(RewardAdDialog holder, String placement, CommonData source) {
        this.holder = holder;
        this.placement = placement;
        this.source = source;
    }

    @Override
    public void onAdFinished(String id, boolean watched) {
        // A skipped or failed video changes nothing.
        if (watched) {
            // Cleared first, so the stored copy is no longer locked.
            source.vip = false;
            AssetsItem.add(holder.activity, source);
            // Logs the placement and the picture id joined by a colon, such as "picture:" followed
            // by the id.
            Analytics.logEventWithParam("pic_video_unlock", placement + ":" + source.id);
        }
    }
}
