package d.o.a.d;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/** Stand-in for an obfuscated class of the crash reporter (outside code that can't be had): only what GameApp touches. */
public class i_2 {
    public static i_2 a;
    public final Handler handler;

    public i_2(Context context) {
        HandlerThread thread = new HandlerThread("crash-report");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Runs the task on the reporter's thread after the delay. */
    public void c(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
