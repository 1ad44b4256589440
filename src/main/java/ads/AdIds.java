/*
 * Holds the ad unit ids as static fields that stay null until init assigns them, so code that
 * reads them, such as HomeFragment's picture reward, must run after init.
 */
package ads;

/**
 * Ad unit ids, set by init at launch.
 */
public final class AdIds {
    /** The launch ad, loaded ahead for the next launch or return to the app. */
    public static String preloadId;
    public static String launchId;
    public static String loadId;
    /** The video that unlocks a picture. */
    public static String pictureAdTag;
    /** The video that doubles a claimed reward. */
    public static String claimAdTag;

    /**
     * preloadId and launchId get the same unit, so the ad loaded ahead is the one shown at launch.
     */
    public static void init() {
        preloadId = "launch";
        launchId = "launch";
        loadId = "interstitial";
        pictureAdTag = "reward_picture";
        claimAdTag = "reward_claim";
    }
}
