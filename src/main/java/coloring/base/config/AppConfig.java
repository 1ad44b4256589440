/*
 * Static facts about the install and device, filled by GameApp at start.
 */
package coloring.base.config;

/**
 * Facts about this install and device, set by GameApp at start.
 */
public final class AppConfig {
    public static int sdkInt;
    public static int versionCode;
    /** Height of the tab bar in pixels. */
    public static int dimenSize;
    /** False on the first start of an install. */
    public static boolean initialized;
    /** 2 on the first start of an install, 3 after. */
    public static int mode;
    /** Whether a share started from the app itself rather than from a picture. */
    public static boolean shareFromApp;
}
