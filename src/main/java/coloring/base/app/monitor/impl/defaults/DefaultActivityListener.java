/*
 * Logs each activity event under the tag "ActivityMonitor".
 */
package coloring.base.app.monitor.impl.defaults;

import android.app.Activity;
import android.util.Log;

import coloring.base.app.monitor.impl.api.ActivityListener;

/**
 * Logs each activity event.
 */
public class DefaultActivityListener implements ActivityListener {
    @Override
    public void onActivityEvent(Activity activity, String event) {
        // Example: a resumed Launcher logs "Launcher resumed".
        Log.d("ActivityMonitor", activity.getClass().getSimpleName() + " " + event);
    }
}
