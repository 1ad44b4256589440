/*
 * Holds the monitor's state: the application, the callbacks registered with it and the listener.
 */
package coloring.base.app.monitor.impl;

import android.app.Application;

import coloring.base.app.monitor.impl.api.ActivityListener;

/**
 * The monitor's state: the application, its registered callbacks and the listener.
 */
public class ActivityMonitorImpl {
    public Application application;
    /**
     * Kept so they can be unregistered from the application.
     */
    public ActivityCallbacks callbacks;
    public ActivityListener listener;
}
