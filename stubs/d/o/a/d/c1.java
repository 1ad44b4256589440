package d.o.a.d;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class c1 {
    /** Registered modules. */
    public static final List<b1> a = new ArrayList<>();
    public static boolean b;
    public static k1 c;
    /** Set once initialisation has begun. */
    public static boolean d;
}
