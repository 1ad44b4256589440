package d.i.b.e.t;

import android.content.Context;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class b_2 {
    public static Context b;
}
