/*
 * Non-cancelable dialog that loads its poster image with Glide each time it is shown. On dismiss
 * it cancels the timer when one is set and, if a listener is attached but rewarded is still false,
 * logs a close event. RewardCountdownTimer reads and changes the countdown and rewarded fields.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ads.AdIds;
import app.util.Analytics;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * 看广告弹窗
 */
public class RewardAdDialog extends Dialog {
    /**
     * 活动
     */
    public final Activity activity;
    /**
     * 计数器
     */
    public CountDownTimer timer;
    /**
     * 活动海报图片
     */
    public ImageView posterImage;

    public RewardAdListener listener;

    /**
     * Seconds shown by the countdown; RewardCountdownTimer displays it and then decrements it on
     * each tick until it reaches 0.
     */
    public int countdown = 5;

    /**
     * Set to true just before the reward ad is shown, so dismiss skips the close event.
     */
    public boolean rewarded = false;

    public RewardAdDialog(Activity activity) {
        // 父类Dialog的构造，设置样式
        super(activity, R.style.xq);
        this.activity = activity;
    }

    /**
     * 关闭
     */
    @Override
    public void dismiss() {
        if (null != timer) {
            timer.cancel();
        }
        if (null != listener && !rewarded) {
            Analytics.logEventWithParam("pic_video_popclose", AdIds.pictureAdTag);
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.bd);
        // 设置对话框不可取消
        setCancelable(false);
        // 初始化海报图片控件
        posterImage = findViewById(R.id.me);
    }

    /**
     * 显示弹出框
     */
    @Override
    public void show() {
        super.show();
        Glide.with(activity).load(R.drawable.ia).into(posterImage);
    }

    public interface RewardAdListener {
    }

}
