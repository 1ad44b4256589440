/*
 * Handles the answer to the launch config request. A good body becomes LaunchConfig's JSON and is
 * written to its data file; any failure becomes an analytics event.
 */
package coloring.game.app.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.color.config.RequestClient;

import app.util.Analytics;
import base.utils.AppUtils;
import coloring.base.config.LaunchConfig;

/**
 * Saves the fetched launch config and hands it to LaunchConfig; an error is logged.
 */
public class ConfigCallback implements RequestClient.Callback {
    public final Context context;

    public ConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String body) {
        try {
            // Parsing runs before saving, so a body that is not JSON is never written. If saving
            // throws, the parsed config stays in memory and the error is logged with code -1.
            LaunchConfig.getInstance().config = JSON.parseObject(body);
            AppUtils.saveData(context, LaunchConfig.DATA_FILE, body);
        } catch (Exception e) {
            onError(-1, e.getMessage());
        }
    }

    @Override
    public void onError(int code, String message) {
        Analytics.logEvent("config_error", code + ": " + message);
    }
}
