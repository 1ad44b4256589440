/*
 * Sends app events to the log under one tag. The named variants differ only in their arguments,
 * and all of them end in logEvent. A one-time flag in the preferences tells a first start from
 * later ones.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * App events. There is no analytics service here: every event goes to the log under one tag.
 */
public final class Analytics {
    public static final String TAG = "Analytics";

    /**
     * False on the first start of an install, true on every start after it.
     */
    public static boolean isInitialized(Context context) {
        // Reading has a side effect: the first call stores true, so a second call on the same
        // start already returns true.
        SharedPreferences preferences = PreferenceUtils.get(context);
        boolean initialized = preferences.getBoolean("analytics:initialized", false);
        if (!initialized) {
            preferences.edit().putBoolean("analytics:initialized", true).apply();
        }
        return initialized;
    }

    public static void logEvent(String name) {
        Log.i(TAG, name);
    }

    public static void logEvent(String name, String value) {
        // Example: name "ad_show" with value "launch" logs "ad_show: launch".
        Log.i(TAG, name + ": " + value);
    }

    /**
     * Same as logEvent with a value, under another name.
     */
    public static void logEventValue(String name, String value) {
        logEvent(name, value);
    }

    /**
     * Same as logEvent with a value, under another name.
     */
    public static void logEventWithParam(String name, String value) {
        logEvent(name, value);
    }

    /**
     * Same as logEvent with no value.
     */
    public static void logAction(String name) {
        logEvent(name);
    }

    public static void onDataLoaded(int requestCode) {
        // The code is logged as text, such as "data_loaded: 3".
        logEvent("data_loaded", String.valueOf(requestCode));
    }

    public static void reportPermissionGranted(int code) {
        // The code is logged as text, like onDataLoaded.
        logEvent("permission_granted", String.valueOf(code));
    }

    public static String stackTraceOf(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // Prints the whole trace, including causes, into a buffer and returns it as a string.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String getStackTrace(Throwable throwable) {
        // Same as stackTraceOf.
        return stackTraceOf(throwable);
    }
}
