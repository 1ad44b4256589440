/*
 * Keeps one DataRequest per data set (categories, banners, themes) and turns each saved .dat file
 * into the live state of the matching singleton factory. init must run first, because it stores
 * the Context that createRequest copies into every request and that loadData uses for reading.
 * Requests are keyed by a class's canonical name. DataRequest's response handler uses that same
 * name to call back into loadData and enqueue, so the map keys, dataClass names and loadData's
 * branch tests must stay in step. When nothing is stored, loadData falls back to JSON bundled
 * under bin/data in the assets.
 */
package app.imageload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.BannerFactory;
import com.telmevia.coloringbook.item.CommonData;
import com.telmevia.coloringbook.item.Themes;
import com.telmevia.coloringbook.item.ThemesFactory;

import app.util.Analytics;
import base.utils.AppUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

public class DataManager {
    /**
     * Created lazily by the synchronized getInstance; DataRequest reaches this class only through
     * that accessor.
     */
    public static DataManager instance;
    /**
     * These three keys are the only names loadData recognises; any other name leaves success false
     * and changes nothing.
     */
    public static final String bannerKey = BannerFactory.class.getCanonicalName();
    public static final String allKey = AllFactory.class.getCanonicalName();
    public static final String themesKey = Themes.class.getCanonicalName();
    /**
     * LinkedHashMap keeps insertion order, so loadAll walks categories, then banners, then themes,
     * the order used in init.
     */
    public final Map<String, DataRequest> requests = new LinkedHashMap<>();
    /**
     * Filled by enqueue when a network response fails to arrive or to parse.
     */
    public final Queue<DataRequest> pendingQueue = new LinkedBlockingDeque<>();

    public Context context;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Only keys registered by init are queued; an unknown key is silently ignored.
     */
    public void enqueue(String key) {
        if (requests.containsKey(key))
            pendingQueue.add(requests.get(key));
    }

    /**
     * Copies the current context field, so a request created before init carries a null Context.
     */
    public final DataRequest createRequest(Class<?> cls, int requestCode, String name, String dat) {
        DataRequest request = new DataRequest(cls, requestCode, name, dat);
        request.context = context;
        return request;
    }


    public void init(Context context) {
        // Set before the createRequest calls below, which copy it into each request.
        this.context = context;
        requests.put(allKey, createRequest(AllFactory.class, 1, "catList", "catList.dat"));
        requests.put(bannerKey, createRequest(BannerFactory.class, 0, "banner", "banner.dat"));
        requests.put(themesKey, createRequest(Themes.class, 2, "themesList", "themesList.dat"));
    }


    /**
     * Reads each data set from local storage; the request code is reported to analytics only for
     * sets loaded from saved data, not from bundled defaults.
     */
    public void loadAll() {
        for (String key : requests.keySet()) {
            DataRequest request = requests.get(key);
            if (loadData(request.dataClass.getCanonicalName(), request.datName)) {
                Analytics.onDataLoaded(request.requestCode);
            }
        }
    }


    // Returns true once the stored data has been parsed (even if applying it fails);
    // false when the bundled defaults were loaded instead or reading failed.
    public boolean loadData(String name, String dat) {
        boolean success = false;
        try {
            // Banners: saved data replaces version, update flag, host and items on the shared
            // BannerFactory.
            if (bannerKey.equals(name)) {
                BannerFactory data = JSON.parseObject(AppUtils.readData(context, dat), BannerFactory.class);
                // No parsed object means the bundled banner list is installed, with its version
                // and host left as they were.
                if (data == null) {
                    BannerFactory.getInstance().setDatas(JSON.parseArray(AppUtils.readAsset(context, "bin/data/banner.json"), BannerFactory.BannerItem.class));
                    return success;
                }
                success = true;
                BannerFactory.getInstance().setVersion(data.getVersion());
                BannerFactory.getInstance().setIsUpdate(data.getIsUpdate());
                BannerFactory.getInstance().setHost(data.getHost());
                BannerFactory.getInstance().setDatas(data.getDatas());
            } else if (allKey.equals(name)) {
                AllFactory data = JSON.parseObject(AppUtils.readData(context, dat), AllFactory.class);
                if (data == null) {
                    // Fallback builds one category named "All" from the bundled local.json and
                    // appends it to the existing category list.
                    AllFactory all = AllFactory.getInstance();
                    AllFactory.Category cg = new AllFactory.Category();
                    cg.setName("All");
                    cg.setDatas(JSON.parseArray(AppUtils.readAsset(context, "bin/data/local.json"), CommonData.class));
                    all.categories.add(cg);
                    return success;
                }
                success = true;
                // The second argument is passed as false here; what update does with it is decided
                // inside AllFactory.
                AllFactory.getInstance().update(data, false);
            } else if (themesKey.equals(name)) {
                List<Themes> data = JSON.parseArray(AppUtils.readData(context, dat), Themes.class);
                if (data == null) {
                    List<Themes> defaultThemes = JSON.parseArray(AppUtils.readAsset(context, "bin/data/themes.json"), Themes.class);
                    // Bundled themes are shuffled, so their order varies from one load to the
                    // next; saved themes keep the stored order.
                    Collections.shuffle(defaultThemes);
                    ThemesFactory.getInstance().setThemes(defaultThemes);
                    return success;
                }
                success = true;
                ThemesFactory.getInstance().setThemes(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a bundled asset that fails to parse, is logged with the
            // target name, file name and message, and the method returns whatever success held
            // when it was thrown.
            JSONObject jo = new JSONObject();
            jo.put("target", name);
            jo.put("data", dat);
            jo.put("message", e.getMessage());
            Analytics.logEvent("unexpected", jo.toString());
        }
        return success;
    }
}
