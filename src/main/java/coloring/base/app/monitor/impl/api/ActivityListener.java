/*
 * Callback for each lifecycle event, named by a string.
 */
package coloring.base.app.monitor.impl.api;

import android.app.Activity;

/**
 * Told of each lifecycle event of the app's activities, such as "created" or "resumed".
 */
public interface ActivityListener {
    void onActivityEvent(Activity activity, String event);
}
