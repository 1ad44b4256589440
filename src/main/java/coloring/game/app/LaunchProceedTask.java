/*
 * Runnable that passes control to the launcher's config request and the main screen.
 */
package coloring.game.app;

import com.telmevia.coloringbook.Launcher;

/**
 * Goes on from the launch ad to the config request and the main screen.
 */
public class LaunchProceedTask implements Runnable {
    public final Launcher launcher;

    public LaunchProceedTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Both the request and what follows belong to the launcher.
        launcher.requestConfigAndProceed();
    }
}
