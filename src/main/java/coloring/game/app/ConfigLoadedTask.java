/*
 * Sends every request registered in DataManager, each with its own response handler.
 */
package coloring.game.app;

import com.color.config.RequestClient;
import com.telmevia.coloringbook.Launcher;

import app.imageload.DataManager;
import app.imageload.DataRequest;

/**
 * Requests every data feed once the launch config has been asked for.
 */
public class ConfigLoadedTask implements Runnable {
    /**
     * Held, but run does not use it.
     */
    public final Launcher launcher;

    public ConfigLoadedTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Iterates the map's values, so every registered feed is requested once per run.
        for (DataRequest request : DataManager.getInstance().requests.values()) {
            RequestClient.request(request.name, request.responseHandler);
        }
    }
}
