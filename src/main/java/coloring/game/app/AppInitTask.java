/*
 * Runs the start-up work off the main thread: the preferences are set first, then the data feeds
 * are set up.
 */
package coloring.game.app;

import android.content.Context;

import app.imageload.DataManager;
import app.util.PreferenceUtils;
import base.utils.AppUtils;

/**
 * Start-up work on its own thread: the shared preferences, then the data feeds.
 */
public class AppInitTask implements Runnable {
    public final Context context;

    public AppInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Set before DataManager's init, so anything it starts finds the preferences ready.
        AppUtils.preferences = PreferenceUtils.get(context);
        DataManager.getInstance().init(context);
    }
}
