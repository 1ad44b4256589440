package d.o.a.d;

import android.content.Context;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class n {
    public static void a(Context context) {
        l_2.i("[init] native info read for " + context.getPackageName());
    }
}
