package coloring.service.sdk.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside service SDK, which can't be had here: init logs and reports success.
 */
public class ServiceSdk {
    public static final ServiceSdk instance = new ServiceSdk();

    public interface InitCallback {
        default void onInitialized() {
        }
    }

    public void init(Context context, InitCallback callback) {
        Log.i("ServiceSdk", "init " + context.getPackageName());
        callback.onInitialized();
    }
}
