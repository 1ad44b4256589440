package android.coloring.tm.monetize;

import android.app.Application;

/**
 * Stand-in for the ad SDK's Application base class: the SDK can't be had here, so this is a plain
 * Application.
 */
public class AdApplication extends Application {
}
