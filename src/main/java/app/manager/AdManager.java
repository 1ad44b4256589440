/*
 * Static front for the mediation SDK's singleton that logs every load and show under an ad id. The
 * load overloads share one path, and show falls back to a load when no ad is ready, so the next
 * call can succeed.
 */
package app.manager;

import android.app.Activity;
import android.coloring.tm.monetize.APIMediation;

import app.util.Analytics;

/**
 * Loads and shows ads through the mediation SDK.
 */
public final class AdManager {
    /**
     * Does the same as load: nothing extra is done for a preload.
     */
    public static void preload(Activity activity, String id) {
        load(activity, id);
    }

    public static void load(Activity activity, String id) {
        load(activity, id, false, null);
    }

    /**
     * Loads the ad unless it is ready already or reload is set; onLoaded runs once it is ready.
     */
    public static void load(Activity activity, String id, boolean reload, Runnable onLoaded) {
        // Example: with reload false and the ad ready, no request and no log is made.
        if (reload || !isLoaded(id)) {
            Analytics.logEvent("ad_load", id);
            APIMediation.getIns().load(id);
        }
        // onLoaded runs here only if isReady is true right after the request; nothing in this
        // method runs it later.
        if (onLoaded != null && isLoaded(id)) {
            onLoaded.run();
        }
    }

    public static boolean isLoaded(String id) {
        return APIMediation.getIns().isReady(id);
    }

    /**
     * Shows the ad when it is ready; otherwise loads it for the next time.
     */
    public static void show(Activity activity, String id, APIMediation.AdListener callback) {
        // A show that returns false is logged as not ready, and a fresh load starts.
        if (APIMediation.getIns().show(activity, id, callback)) {
            Analytics.logEvent("ad_show", id);
        } else {
            Analytics.logEvent("ad_not_ready", id);
            load(activity, id);
        }
    }
}
