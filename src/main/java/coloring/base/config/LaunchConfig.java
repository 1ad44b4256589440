/*
 * Loads the launch config once from its saved file, on first use.
 */
package coloring.base.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevia.coloringbook.GameApp;

import base.utils.AppUtils;

/**
 * The launch config that ConfigCallback fetched and saved, loaded once.
 */
public class LaunchConfig {
    public static final String DATA_FILE = "config.dat";
    private static LaunchConfig instance;
    public JSONObject config = new JSONObject();

    /**
     * Synchronized, so two threads never build two instances.
     */
    public static synchronized LaunchConfig getInstance() {
        if (instance == null) {
            instance = new LaunchConfig();
            try {
                // Needs GameApp.instance to be set already.
                String saved = AppUtils.readData(GameApp.instance, DATA_FILE);
                // With no saved file, the config stays an empty object.
                if (saved != null) {
                    instance.config = JSON.parseObject(saved);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }
}
