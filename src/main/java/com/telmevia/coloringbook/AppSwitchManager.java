/*
 * One shared instance serves as both activity lifecycle callback and lifecycle observer. Activity
 * starts keep currentActivity up to date, the receiver marks a leave by the home or recent-apps
 * key, and the next ON_START event uses up that mark to show the launch ad.
 */
package com.telmevia.coloringbook;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.AdIds;
import app.manager.AdManager;
import base.utils.AppUtils;

/**
 * Shows the launch ad on the current activity when the app comes back to the foreground after
 * the home or recent-apps key, except for VIP users.
 */
public class AppSwitchManager implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public static final AppSwitchManager instance = new AppSwitchManager();
    public Application application;
    public HomeWatcherReceiver homeWatcherReceiver;
    public Activity currentActivity;
    /**
     * Set only by the receiver and cleared only on ON_START, so one key press gives at most one
     * ad. A return without such a key press gives none.
     */
    public boolean leftByHomeKey;

    /**
     * Notes a press of the home or recent-apps key.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // The literal is compared against the extra, so a missing reason (null) is simply
            // ignored.
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                leftByHomeKey = true;
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START && leftByHomeKey) {
            // The mark is cleared before the checks, so it is used up even when no activity is
            // known or the user is VIP.
            leftByHomeKey = false;
            if (currentActivity != null && !AppUtils.isVip(currentActivity)) {
                AdManager.show(currentActivity, AdIds.launchId, null);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Compares identity, so destroying an older activity after a newer one started keeps the
        // newer reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
