package d.l.a;

import android.content.Context;

import d.l.a.i0.c_2;

/** Stand-in for an obfuscated class of the downloader (outside code that can't be had): only what GameApp touches. */
public class p {
    private static final c_2.a builder = new c_2.a();

    /** The downloader's settings. */
    public static c_2.a e(Context context) {
        return builder;
    }
}
