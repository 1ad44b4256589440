package d.o.a.d;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class a {
    private static a instance;
    /** Excluded reporters. */
    public List<String> C;
    public String x;
    /** Debug build. */
    public boolean i;
    public final Map<String, String> values = new HashMap<>();

    public static synchronized a b(Context context) {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Reads the device info. */
    public void r() {
        values.put("model", android.os.Build.MODEL);
    }

    public void g(String key, String value) {
        values.put(key, value);
    }
}
