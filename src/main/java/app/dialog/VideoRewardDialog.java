/*
 * Full-screen reward prompt that plays a Lottie intro, then a background animation and a shine;
 * tapping the shine shows the claim reward ad, or starts loading it with a toast if it is not
 * ready. Every way of closing reports to the RewardController behind listener through
 * recordResult. finishWithResult reports 6 for result 1 and 3 for any other result, and a plain
 * dismiss reports 3. showText and cancelable must be set before the dialog is first shown, because
 * onCreate reads them only once.
 */
package app.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.telmevia.coloringbook.item.AssetsItem;

import ads.AdIds;
import app.RewardController;
import app.callbacks.RewardListener;
import app.manager.AdManager;
import app.util.Analytics;
import base.utils.AppUtils;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * 视频奖励弹窗
 */
public class VideoRewardDialog extends Dialog {
    /**
     * Cast to RewardController when results are recorded, so any listener set here must be one;
     * while it is null, nothing is recorded.
     */
    public RewardListener listener; // 监听
    public TextView rewardText; // 奖励文本
    public final Activity activity; // 活动
    /**
     * Mirrors setCancelable, so onCreate knows whether a tap on the dimmed background should close
     * the dialog.
     */
    public boolean cancelable = true;

    public boolean showText = false;

    public VideoRewardDialog(@NonNull Activity activity, AssetsItem currentItem, boolean downloaded) {
        super(activity, R.style.xq);
        this.activity = activity;
    }

    /**
     * 完成和关闭
     *
     * @param dialog 弹窗
     * @param result 结果 1=完成 其他=关闭
     */
    public static void finishWithResult(VideoRewardDialog dialog, int result) {
        // Example: result 1 with a listener dismisses and then records (1, 6); result 0 records
        // (1, 3) exactly once rather than twice.
        RewardListener listener = dialog.listener;
        dialog.listener = null; // 结果只在下面记录一次，dismiss 不再记为关闭
        dialog.dismiss();
        if (null != listener) {
            RewardController controller = (RewardController) listener;
            if (result == 1) {
                controller.manager.recordResult(1, 6);
            } else {
                controller.manager.recordResult(1, 3);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Any close with a listener still attached counts as 3, whether it comes from the close
        // text, the background or a cancel.
        if (listener != null) {
            RewardController controller = (RewardController) listener;
            controller.manager.recordResult(1, 3);
        }
    }

    /**
     * 创建对话框
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.be);
        Window window = getWindow(); // 获取Dialog的窗口
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 设置窗口宽高

        rewardText = findViewById(R.id.va);
        if (showText) {
            rewardText.setVisibility(View.VISIBLE);
        } else {
            rewardText.setVisibility(View.GONE);
        }
        View parent = findViewById(R.id.hf);
        // Alpha 80 out of 255 leaves the background drawable mostly transparent.
        parent.getBackground().setAlpha(80);

        // A background tap closes the dialog only when cancelable is true; the close text below
        // works either way.
        if (cancelable) {
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        TextView tv_close = findViewById(R.id.v_);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_claim = findViewById(R.id.f2);
        // The button text is the localized claim label followed by a fixed +3.
        tv_claim.setText(activity.getString(R.string.claim) + "+3");
        View claim_shine = findViewById(R.id.ba);
        LottieAnimationView lottie_view = findViewById(R.id.vi);
        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The claim background and the shine start only after the intro Lottie animation
                // ends, so they follow it instead of overlapping it.
                LottieAnimationView claim_bg = findViewById(R.id.ft);
                claim_bg.playAnimation(); // 中奖背景
                AppUtils.playAnimation(claim_shine, 2500); // 闪光背景
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
        lottie_view.addAnimatorListener(animatorListener); // 添加动画监听
        lottie_view.playAnimation(); // Lottie 帧动画播放

        claim_shine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent("progress_reward_watch");
                // A tap when the ad is not ready only starts a load; the user has to tap again
                // once it has loaded to see it.
                if (!AdManager.isLoaded(AdIds.claimAdTag)) { // 奖励
                    Toast.makeText(activity, R.string.video_loading, Toast.LENGTH_SHORT).show();
                    AdManager.load(activity, AdIds.claimAdTag);
                } else {
                    // The ad callback is built around this dialog instance.
                    AdManager.show(activity, AdIds.claimAdTag, new ClaimAction(VideoRewardDialog.this));
                }
            }
        });
        ImageView imageView = findViewById(R.id.f1);
        imageView.setImageResource(R.drawable.jy);
        View llClick = findViewById(R.id.m0);
        llClick.setBackgroundResource(R.drawable.g9);
        // Fades the view in from fully transparent to opaque over 1.5 s each time the dialog is
        // created.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1500);
        findViewById(R.id.lz).startAnimation(animation);
    }

    @Override
    public void setCancelable(boolean flag) {
        // super runs first and then the flag is stored; calling this after onCreate neither adds
        // nor removes the background listener.
        super.setCancelable(flag);
        cancelable = flag;
    }
}
