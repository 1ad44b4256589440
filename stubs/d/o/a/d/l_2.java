package d.o.a.d;

import android.util.Log;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class l_2 {
    /** Debug output on. */
    public static boolean a;

    public static void c(String format, Object... args) {
        Log.i("CrashReport", String.format(format, args));
    }

    public static boolean d(Throwable throwable) {
        Log.w("CrashReport", throwable);
        return true;
    }

    public static void e(String message) {
        Log.i("CrashReport", message);
    }

    public static void h(String message) {
        Log.w("CrashReport", message);
    }

    public static void i(String message) {
        Log.d("CrashReport", message);
    }
}
