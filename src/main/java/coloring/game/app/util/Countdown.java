/*
 * Abstract base that only passes the duration and tick interval, in milliseconds, to
 * CountDownTimer. Subclasses supply onTick and onFinish.
 */
package coloring.game.app.util;

import android.os.CountDownTimer;

/**
 * A countdown on the main thread.
 */
public abstract class Countdown extends CountDownTimer {
    public Countdown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
