package d.o.a.d;

import android.content.Context;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class e1 {
    public final boolean debug;

    public e1(Context context, boolean debug) {
        this.debug = debug;
    }
}
