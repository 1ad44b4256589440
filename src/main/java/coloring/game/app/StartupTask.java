/*
 * Reads the stored privacy choice into the launcher.
 */
package coloring.game.app;

import com.telmevia.coloringbook.Launcher;

import app.util.PreferenceUtils;

/**
 * Reads whether the user agreed to the privacy policy on an earlier start.
 */
public class StartupTask implements Runnable {
    public final Launcher launcher;

    public StartupTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // PrivacyDialog stores 1 on Agree; a missing key reads as 0, so the result is false.
        launcher.privacyAccepted = PreferenceUtils.getInt(launcher, "sp:privacy:show", 0) != 0;
    }
}
