/*
 * Countdown that moves the launcher's progress bar, then sends message 7 to its handler.
 */
package coloring.game.app;

import com.telmevia.coloringbook.Launcher;

import coloring.game.app.util.Countdown;

/**
 * Fills the launch progress bar as time passes, then sends message 7.
 */
public class LaunchCountdown extends Countdown {
    public final Launcher launcher;
    /**
     * The total that progress counts toward, in the same units as the time left.
     */
    public final int max;

    public LaunchCountdown(Launcher launcher, long millisInFuture, long countDownInterval, int max) {
        super(millisInFuture, countDownInterval);
        this.launcher = launcher;
        this.max = max;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress is max minus the time left: with max 3000 and 1000 ms left, the bar shows 2000.
        launcher.progressBar.setProgress((int) (max - millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // Message 7 tells the launcher's handler that the countdown has ended.
        launcher.handler.sendEmptyMessage(7);
    }
}
