package android.coloring.tm.monetize;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the ad mediation SDK: a load makes the ad ready at once, a show of a ready ad tells
 * the listener it was watched to the end. It pays nothing and calls no network.
 */
public class APIMediation {
    private static final APIMediation ins = new APIMediation();

    /** Told when a shown ad has ended. */
    public interface AdListener {
        void onAdFinished(String id, boolean watched);
    }

    public final Set<String> ready = new HashSet<>();
    /** Every ad shown, in order. */
    public final List<String> shown = new ArrayList<>();

    public static APIMediation getIns() {
        return ins;
    }

    public void init(Context context) {
        Log.i("APIMediation", "init " + context.getPackageName());
    }

    public synchronized void load(String id) {
        ready.add(id);
    }

    public synchronized boolean isReady(String id) {
        return ready.contains(id);
    }

    /** Shows a ready ad; false when the ad isn't ready. */
    public boolean show(Activity activity, String id, AdListener listener) {
        synchronized (this) {
            if (!ready.remove(id)) {
                return false;
            }
            shown.add(id);
        }
        Log.i("APIMediation", "show " + id + " on " + activity.getClass().getSimpleName());
        if (listener != null) {
            listener.onAdFinished(id, true);
        }
        return true;
    }
}
