/*
 * Shows a five-star rating prompt. Tapping a star fills every star up to it and stores that
 * rating, and the rate button either thanks the user for a rating under five or opens the app's
 * Google Play listing for five. Closing from the close text or the rate button is deferred through
 * RateHandler by 200 ms rather than done inline. onCreate must run before any click, because it
 * builds the star map, the handler and the looping pulse on the fifth star, and dismiss later
 * tears these down.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * 评分弹窗
 */
public class RateDialog extends Dialog implements View.OnClickListener {
    /**
     * 星星1
     */
    public ImageView starOne;
    /**
     * 星星2
     */
    public ImageView starTwo;
    /**
     * 星星3
     */
    public ImageView starThree;
    /**
     * 星星4
     */
    public ImageView starFour;
    /**
     * 星星5
     */
    public ImageView starFive;
    /**
     * 关闭评分文本
     */
    public TextView closeText;
    /**
     * 评分按钮
     */
    public Button rateButton;
    /**
     * 星星控件
     */
    public final Map<Integer, ImageView> starViews = new HashMap<>();
    /**
     * Holds a value only between onCreate and dismiss; messages with what=0 close the dialog and
     * messages with what=1 drive a short counting chain.
     */
    public RateHandler handler;
    public final Activity activity; // 活动

    /**
     * Star index chosen, 1 to 5; it stays 0 until a star is tapped, so pressing the rate button
     * first takes the thanks branch.
     */
    public int rating; // 评分
    public AnimatorSet starAnimator; // 五星缩放动画，无限重复，dismiss 时取消

    public RateDialog(Activity activity) {
        super(activity, R.style.xq);
        this.activity = activity;
    }

    /**
     * 进行延迟处理，发送一个空的 Message 对象，并在 200 毫秒后执行。
     * 它相当于发送一个延迟消息，以确保在一段时间后执行相应的操作。
     */
    public final void scheduleDismiss() {
        // Posts what=0, which RateHandler turns into dismiss about 200 ms later, after the click
        // handler has returned.
        handler.sendEmptyMessageDelayed(0, 200L);
    }

    /**
     * 构建商店的意图（Intent）
     * <p>
     * 该方法用于构建跳转到应用商店评分页面的意图，根据传入的 baseUrl 构建完整的 URL，然后将意图添加到 Intent 中并返回。
     * <p>
     * .parse 用于解析一个 String
     *
     * @param baseUrl 商店的基本URL
     * @return 构建的用于跳转到商店页面的意图
     */
    public final Intent buildStoreIntent(String baseUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, activity.getPackageName())));
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task apart from this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    /**
     * 设置评分星星
     *
     * @param rating 评分
     */
    public final void setRating(int rating) {
        this.rating = rating;

        // 遍历控件，来实现星星点击
        for (int idx : starViews.keySet()) {
            // Keys run 1 to 5, so rating 3 sets stars 1-3 to the filled image and stars 4-5 to the
            // empty one; HashMap order does not matter because each star is set on its own.
            if (idx <= rating) {
                starViews.get(idx).setImageResource(R.drawable.j3);
            } else {
                starViews.get(idx).setImageResource(R.drawable.j4);
            }
        }
        // Any star tap marks the prompt as answered in preferences, whether or not the rate button
        // is pressed afterwards.
        PreferenceUtils.putString(activity, "sp:rate:us", "1");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The pulse repeats forever, so it has to be cancelled here or it keeps running on the
        // star view.
        starAnimator.cancel();
        // Drops both the pending close and any pending counting message before the handler
        // reference is released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * 点击
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ye) {
            setRating(1);
        } else if (id == R.id.yf) {
            setRating(2);
        } else if (id == R.id.yg) {
            setRating(3);
        } else if (id == R.id.yh) {
            setRating(4);
        } else if (id == R.id.yi) {
            setRating(5);
        } else if (id == R.id.fy) {
            scheduleDismiss();
        } else if (id == R.id.f4) {
            // Ratings 0 to 4 only thank the user; only a full five opens the store listing.
            if (rating < 5) {
                Toast.makeText(activity, R.string.thanks_to_user, Toast.LENGTH_SHORT).show();
                scheduleDismiss();
            } else {
                // The close is scheduled first, so the dialog goes away whether the store launch
                // below succeeds or falls back.
                scheduleDismiss();
                try {
                    // 在构建商店意图时，设置包名为 com.android.vending，以指定应用商店的目标包名
                    Intent intent = buildStoreIntent("market://details");
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Reached when nothing handles the market scheme with the Play Store package
                    // set; the https listing is opened by whatever handles web links instead.
                    Intent intent = buildStoreIntent("https://play.google.com/store/apps/details");
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * 创建
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f9);
        setCancelable(true);
        // 初始化
        starOne = findViewById(R.id.ye);
        starTwo = findViewById(R.id.yf);
        starThree = findViewById(R.id.yg);
        starFour = findViewById(R.id.yh);
        starFive = findViewById(R.id.yi);
        // Map keys equal the rating each star stands for, which setRating compares against.
        starViews.put(1, starOne);
        starViews.put(2, starTwo);
        starViews.put(3, starThree);
        starViews.put(4, starFour);
        starViews.put(5, starFive);
        closeText = findViewById(R.id.fy);
        rateButton = findViewById(R.id.f4);
        // Activity.getColor exists only from API 23, so older devices keep the layout's text
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rateButton.setTextColor(activity.getColor(R.color.cc));
        }

        // Starts the what=1 chain: the first message arrives after 1 s with arg1=1, and
        // RateHandler reposts the next one every 300 ms.
        handler = new RateHandler();
        Message message = Message.obtain(); // 创建消息对象
        message.what = 1;
        message.arg1 = 1;
        handler.sendMessageDelayed(message, 1000L); // 延迟消息
        // 注册单击事件
        starOne.setOnClickListener(this);
        starTwo.setOnClickListener(this);
        starThree.setOnClickListener(this);
        starFour.setOnClickListener(this);
        starFive.setOnClickListener(this);
        closeText.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        // 初始化动画
        starAnimator = new AnimatorSet();
        // Both keyframe lists pulse the fifth star to 1.2x three times in about the first half and
        // hold at 1.0 for the rest, so each cycle is three quick beats followed by a pause.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(starFive, "scaleX", 1.0f, 1.2f, 1.0f, 1.0f, 1.2f, 1.0f, 1.0f, 1.2f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(starFive, "scaleY", 1.0f, 1.2f, 1.0f, 1.0f, 1.2f, 1.0f, 1.0f, 1.2f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        // The duration set on the AnimatorSet applies to both child animators, so each 18-value
        // cycle lasts 2 s before it repeats.
        starAnimator.setDuration(2000L);
        starAnimator.play(animator1).with(animator2);
        starAnimator.start();
    }

    /**
     * 评分提醒Handler
     */
    public class RateHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismiss();
                    break;
                case 1:
                    // arg1 climbs 1, 2, … 6: at 6 the chain stops and clears any leftover what=1
                    // message; below that the next step is posted 300 ms later with arg1 + 1.
                    if (msg.arg1 > 5) removeMessages(1);
                    else {
                        Message newMsg = Message.obtain();
                        newMsg.what = 1;
                        newMsg.arg1 = msg.arg1 + 1;
                        handler.sendMessageDelayed(newMsg, 300L);
                    }
                    break;
            }
        }
    }
}
