package d.l.a.i0;

/** Stand-in for an obfuscated class of the downloader (outside code that can't be had): only what GameApp touches. */
public class c_2 {
    /** Downloader settings. */
    public static class a {
        /** Connection factory. */
        public d.l.a.b0.c_2.b_2 a;
    }
}
