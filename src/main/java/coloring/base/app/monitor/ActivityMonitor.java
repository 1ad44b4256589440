/*
 * Static hub of the activity monitor. GameApp fills these fields, and ActivityCallbacks reads the
 * listener.
 */
package coloring.base.app.monitor;

import android.app.Application;

import coloring.base.app.monitor.impl.ActivityMonitorImpl;
import coloring.base.app.monitor.impl.api.ActivityListener;

/**
 * Watches the app's activities: GameApp sets the application, the monitor and its listener.
 */
public final class ActivityMonitor {
    /**
     * The application whose activities are watched.
     */
    public static Application application;
    /**
     * Holds the registered callbacks.
     */
    public static ActivityMonitorImpl monitor;
    /** Told of each activity's lifecycle events. */
    public static ActivityListener listener;
}
