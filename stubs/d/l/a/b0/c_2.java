package d.l.a.b0;

/** Stand-in for an obfuscated class of the downloader (outside code that can't be had): only what GameApp touches. */
public class c_2 {
    /** Connection timeouts in milliseconds: a connect, b read. */
    public static class a {
        public int a;
        public int b;
    }

    /** Connection factory with those timeouts. */
    public static class b_2 {
        public final a config;

        public b_2(a config) {
            this.config = config;
        }
    }
}
