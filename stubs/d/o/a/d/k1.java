package d.o.a.d;

import android.content.Context;

import java.util.List;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class k1 {
    public static k1 a;
    public final List<b1> modules;

    public k1(Context context, List<b1> modules) {
        this.modules = modules;
    }
}
