/*
 * Drives RewardAdDialog's countdown. Each tick writes the dialog's remaining seconds into
 * countText and, as soon as the ad for adTag is loaded, shows the picture reward ad and closes the
 * dialog. At finish it shows the ad if it is loaded; otherwise it logs a failure, shows a toast
 * and starts a load, and then it always dismisses.
 */
package app.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdIds;
import app.manager.AdManager;
import app.reward.RewardAdCallback;
import app.reward.RewardAdInfo;
import app.util.Analytics;
import base.utils.AppUtils;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * 倒计时
 */
public class RewardCountdownTimer extends CountDownTimer {
    /**
     * 广告展示基础框
     */
    public final RewardAdDialog dialog;
    public final TextView countText;
    /**
     * 广告标识
     */
    public final String adTag;

    public RewardCountdownTimer(RewardAdDialog dialog, long millisInFuture, long countDownInterval, TextView countText, String adTag) {
        // 总的倒计时时长，以毫秒为单位
        // 每次倒计时回调的时间间隔，以毫秒为单位
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.countText = countText;
        this.adTag = adTag;
    }

    /**
     * 完成
     */
    @Override
    public void onFinish() {
        if (dialog.listener != null) {
            if (AdManager.isLoaded(adTag)) {
                dialog.rewarded = true;
                // The listener is cast to RewardAdInfo, whose holder, placement and source build
                // the callback; any other RewardAdListener type would throw ClassCastException
                // here.
                RewardAdInfo info = (RewardAdInfo) dialog.listener;
                // 显示奖励广告
                AdManager.show(info.holder.activity, AdIds.pictureAdTag,
                        new RewardAdCallback(info.holder, info.placement, info.source));
            } else {
                RewardAdInfo info = (RewardAdInfo) dialog.listener;
                // 记录奖励广告加载失败事件
                Analytics.logEventWithParam("pic_video_fail", "ad load failed:" + AdIds.pictureAdTag);
                Toast.makeText(info.holder.activity, R.string.video_loading, Toast.LENGTH_LONG).show();
                // 加载奖励广告
                AdManager.load(info.holder.activity, AdIds.pictureAdTag);
            }
        }
        // Runs after both branches and also when no listener is set, so the dialog never outlives
        // the countdown.
        dialog.dismiss();
    }

    /**
     * 间隔时间
     *
     * @param millisUntilFinished 该值指以毫秒为单位，距离倒计时结束的时间
     */
    @Override
    public void onTick(long millisUntilFinished) {
        AppUtils.logDebug("onTick:" + millisUntilFinished);
        // With countdown 5 the ticks display 5, 4, 3, 2, 1 and leave it at 0; later ticks stop
        // changing the text.
        if (dialog.countdown != 0) {
            countText.setText(String.valueOf(dialog.countdown));
            dialog.countdown--;
        }
        // Checked on every tick, so a loaded ad ends the wait early; onFinish will call dismiss
        // again unless this timer has been cancelled.
        if (null != dialog.listener && AdManager.isLoaded(adTag)) {
            dialog.rewarded = true;
            RewardAdInfo info = (RewardAdInfo) dialog.listener;
            // 显示奖励广告
            AdManager.show(info.holder.activity, AdIds.pictureAdTag,
                    new RewardAdCallback(info.holder, info.placement, info.source));
            dialog.dismiss();
        }
    }
}
