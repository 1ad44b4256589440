/*
 * Keeps the launcher badge count: update stores the number, then broadcasts it for launchers that
 * show badges.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.telmevia.coloringbook.Launcher;

/**
 * The count on the launcher icon's badge: stored, and broadcast to launchers that show badges.
 */
public class BadgeCounter {
    /**
     * Set from outside; null until then.
     */
    public static BadgeCounter instance;
    public final Context context;

    public BadgeCounter(Context context) {
        // Keeps the application context, so no activity is held by this object.
        this.context = context.getApplicationContext();
    }

    public void update(int count) {
        // Stored before the broadcast, so the count survives even if no launcher handles the
        // broadcast.
        PreferenceUtils.get(context).edit().putInt("badge:count", count).apply();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // Launchers match the count to the Launcher component of this package.
        intent.putExtra("badge_count_class_name", Launcher.class.getName());
        context.sendBroadcast(intent);
    }
}
