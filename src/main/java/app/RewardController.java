/*
 * Offers the video reward for a picture in My Art and records how the offer ended. show opens a
 * VideoRewardDialog with this controller as its listener. The inner Manager logs each result and,
 * for a claim, raises a count kept in the shared preferences.
 */
package app;

import android.app.Activity;
import android.content.SharedPreferences;

import com.telmevia.coloringbook.item.AssetsItem;

import app.callbacks.RewardListener;
import app.dialog.VideoRewardDialog;
import app.util.Analytics;
import app.util.PreferenceUtils;

/**
 * Offers the video reward for a My Art picture and records how the offer ended.
 */
public class RewardController implements RewardListener {
    /**
     * Preferences key of the running reward total that recordResult raises.
     */
    public static final String REWARD_COUNT = "reward:count";
    public final Activity activity;
    /**
     * An inner class, so it reaches the activity of the controller that made it.
     */
    public final Manager manager = new Manager();

    public RewardController(Activity activity) {
        this.activity = activity;
    }

    public void show(AssetsItem item) {
        VideoRewardDialog dialog = new VideoRewardDialog(activity, item, true);
        dialog.listener = this;
        dialog.show();
    }

    public class Manager {
        /**
         * Logs the result; 6, claimed, adds the 3 of the claim button to the stored count.
         */
        public void recordResult(int type, int result) {
            Analytics.logEvent("reward_result", type + ":" + result);
            // Example: a stored count of 4 becomes 7; with no stored count it starts from 0 and
            // becomes 3.
            if (result == 6) {
                SharedPreferences preferences = PreferenceUtils.get(activity);
                preferences.edit().putInt(REWARD_COUNT, preferences.getInt(REWARD_COUNT, 0) + 3).apply();
            }
        }
    }
}
