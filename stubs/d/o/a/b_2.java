package d.o.a;

import d.o.a.d.b1;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class b_2 {
    /** The crash report module. */
    public static final b1 c = new b1();
}
