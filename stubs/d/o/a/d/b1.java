package d.o.a.d;

import android.content.Context;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class b1 {
    /** Module id. */
    public int a_4;

    /** Starts the module. */
    public void b(Context context, boolean enabled, Object strategy) {
        l_2.c("[init] module %d started: %s", a_4, enabled);
    }
}
