/*
 * Describes one downloadable data set: the class it parses into, a request code, a name, and the
 * .dat file it is stored in. Its inner ResponseHandler is the callback given to RequestClient. A
 * response is saved to the file and then reloaded through DataManager.loadData, which posts a
 * DataResponseEvent on success. Failures go back into DataManager's pending queue.
 */
package app.imageload;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevia.coloringbook.item.DataResponseEvent;
import com.color.config.RequestClient;

import app.util.Analytics;
import base.utils.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class DataRequest {
    /**
     * Built only by the four-argument constructor; the no-argument constructor leaves it null.
     */
    public RequestClient.Callback responseHandler;
    public Class<?> dataClass;
    public int requestCode;
    public String name;
    public String datName;
    public Context context;

    public DataRequest() {
    }

    public DataRequest(Class<?> dataClass, int requestCode, String name, String datName) {
        this.dataClass = dataClass;
        this.name = name;
        this.datName = datName;
        this.requestCode = requestCode;
        responseHandler = new ResponseHandler();
    }

    /**
     * An inner class, so it reads the enclosing request's dataClass, datName, requestCode and
     * context; context must be set before a response arrives.
     */
    public class ResponseHandler implements RequestClient.Callback {

        @Override
        public void onSuccess(String result) {
            String className = dataClass.getCanonicalName();
            try {
                // Validates the body first: malformed JSON throws before saveData, so a bad
                // response never overwrites the stored file.
                JSON.parse(result);
                AppUtils.saveData(context, datName, result);
                // Listeners get an event only when loadData reports that the saved data was
                // parsed, not when it fell back to defaults.
                if (DataManager.getInstance().loadData(className, datName)) {
                    EventBus.getDefault().post(new DataResponseEvent(requestCode, className));
                }
            } catch (Exception e) {
                e.printStackTrace();
                JSONObject jo = new JSONObject();
                jo.put("target", dataClass.getCanonicalName());
                jo.put("datName", datName);
                jo.put("message", e.getMessage());
                Analytics.logEvent("unexpected", jo.toString());
                // A parse or save failure re-queues this request under its class key, the same key
                // DataManager.init registered.
                DataManager.getInstance().enqueue(dataClass.getCanonicalName());
            }
        }

        @Override
        public void onError(int code, String error) {
            // A network error is handled like a bad response: the request is queued again.
            DataManager.getInstance().enqueue(dataClass.getCanonicalName());
        }

    }

}
