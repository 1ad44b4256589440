package d.o.a.d;

import android.content.Context;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class i1 {
    public static i1 a(Context context) {
        return new i1();
    }

    /** Whether the module with this id may start: every module may. */
    public boolean c(int moduleId) {
        return true;
    }
}
