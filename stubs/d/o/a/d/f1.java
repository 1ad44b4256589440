package d.o.a.d;

import android.content.Context;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class f1 {
    public static boolean a_4;
    public static boolean k;
    public static e1 h;

    public static void b(Context context) {
        l_2.e("[init] crash handler ready, debug " + k);
    }
}
