/*
 * Static helpers shared by many screens. The premium flag lives in the preferences, data files in
 * the app's private files dir, and text is always read and written as UTF-8. It also holds the
 * push channel settings, the failure and debug logging, and a pulse animation for views.
 */
package base.utils;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.core.app.NotificationCompat;

import app.notify.ChannelConfig;
import app.util.Analytics;
import app.util.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Shared helpers: the premium flag, saved data files, assets, notification settings and logging.
 */
public final class AppUtils {
    /**
     * The app's SharedPreferences, set at start by AppInitTask.
     */
    public static SharedPreferences preferences;

    /**
     * False until grantPremium has stored true.
     */
    public static boolean isPremium(Context context) {
        return PreferenceUtils.get(context).getBoolean("premium", false);
    }

    /**
     * VIP and premium are one flag.
     */
    public static boolean isVip(Context context) {
        return isPremium(context);
    }

    /**
     * Stored with apply, so it is written in the background but reads see it at once.
     */
    public static void grantPremium(Context context) {
        PreferenceUtils.get(context).edit().putBoolean("premium", true).apply();
    }

    /**
     * The text of a data file in the app's files dir, or null when there is none.
     */
    public static String readData(Context context, String name) throws IOException {
        File file = new File(context.getFilesDir(), name);
        // A missing path, or a directory, gives null rather than an error.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        }
    }

    public static void saveData(Context context, String name, String text) throws IOException {
        // FileOutputStream without append replaces any earlier file of that name.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Throws IOException when the asset path does not exist.
     */
    public static String readAsset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return readStream(in);
        }
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns -1 at the end of the stream; the stream is not closed here, so
        // the caller owns it.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Decodes the bytes once all are read, so a multi-byte character split across two buffers
        // still decodes.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String getProcessName(Context context) {
        // Application.getProcessName exists from API 28 on.
        return Application.getProcessName();
    }

    /**
     * Settings of the push notification channel: high importance and priority.
     */
    public static ChannelConfig createChannelConfig(String title, String text) {
        // An empty anonymous subclass creates the config; the fields are then set one by one.
        ChannelConfig config = new ChannelConfig() {
        };
        config.channelId = "push";
        config.channelName = "Notifications";
        config.channelDescription = "New pictures and reminders";
        config.vibration = true;
        // High importance and high priority both let the notification pop up on old and new
        // Android versions.
        config.importance = NotificationManager.IMPORTANCE_HIGH;
        config.priority = NotificationCompat.PRIORITY_HIGH;
        config.title = title;
        config.text = text;
        return config;
    }

    public static void logLoadFailure(Exception e, String path, Context context) {
        // A null exception logs an empty message, such as "a.png: ".
        Analytics.logEvent("image_load_fail", path + ": " + (e == null ? "" : e.getMessage()));
    }

    public static void logDebug(String message) {
        Log.d("AppUtils", message);
    }

    /**
     * A repeating pulse of the view's size, one pulse every duration milliseconds. As a view
     * animation it ends with the view's window, so a closed dialog keeps no animation running.
     */
    public static void playAnimation(View view, long duration) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Half the duration each way: with REVERSE, 1000 gives 500 ms growing to 1.1 and 500 ms
        // shrinking back.
        animation.setDuration(duration / 2);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
