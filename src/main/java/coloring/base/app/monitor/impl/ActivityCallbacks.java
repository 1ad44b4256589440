/*
 * The lifecycle callbacks registered with the application. Each callback passes its activity and a
 * fixed event name to forward, which hands both on to ActivityMonitor.listener. There is no other
 * state, so adding an event means a new callback with its own name.
 */
package coloring.base.app.monitor.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import coloring.base.app.monitor.ActivityMonitor;

/**
 * The registered lifecycle callbacks: each event goes on to ActivityMonitor.listener.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private void forward(Activity activity, String event) {
        // Events that come before a listener is set, or after it is cleared, are dropped.
        if (ActivityMonitor.listener != null) {
            ActivityMonitor.listener.onActivityEvent(activity, event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The saved state is not passed on; only the event name goes.
        forward(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        forward(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        forward(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        forward(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        forward(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The outState bundle is not passed on.
        forward(activity, "saveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        forward(activity, "destroyed");
    }
}
