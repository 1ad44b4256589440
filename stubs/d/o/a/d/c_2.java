package d.o.a.d;

import android.content.Context;

import java.util.List;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class c_2 {
    public static c_2 a_4;
    /** Task runner. */
    public final i_2 c;

    public c_2(Context context, List<b1> modules) {
        c = i_2.a;
    }

    public static c_2 a() {
        return a_4;
    }

    /** Sends the reports left from earlier runs: there are none here. */
    public static class a implements Runnable {
        public final c_2 manager;

        public a(c_2 manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            l_2.e("[init] no stored crash reports");
        }
    }
}
