/*
 * Holds what a watch-a-video dialog unlocks: the dialog, the place it opened from and the picture.
 */
package app.reward;

import com.telmevia.coloringbook.item.CommonData;

import app.dialog.RewardAdDialog;

/**
 * What a watch-a-video dialog unlocks: the dialog, where it was opened and the picture.
 */
public class RewardAdInfo implements RewardAdDialog.RewardAdListener {
    /**
     * HomeFragment sets this object as the dialog's listener.
     */
    public final RewardAdDialog holder;
    public final String placement;
    public final CommonData source;

    public RewardAdInfo(RewardAdDialog holder, String placement, CommonData source) {
        this.holder = holder;
        this.placement = placement;
        this.source = source;
    }
}
