/*
 * Single entry to the app's one preferences file, named "app", with short helpers for reads and
 * writes.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences.
 */
public final class PreferenceUtils {
    public static SharedPreferences get(Context context) {
        // Android returns the same SharedPreferences object for the same name, so every caller
        // shares one set of values.
        return context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // defaultValue is returned when the key is absent.
        return get(context).getInt(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }
}
