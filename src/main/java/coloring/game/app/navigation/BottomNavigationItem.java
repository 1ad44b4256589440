/*
 * Immutable holder of the three resource ids that BottomNavigation reads to draw one tab: title
 * text, top icon and background.
 */
package coloring.game.app.navigation;

/**
 * One tab of the bottom navigation: title, icon and colour resources.
 */
public class BottomNavigationItem {
    public final int titleRes;
    public final int iconRes;
    public final int colorRes;

    public BottomNavigationItem(int titleRes, int iconRes, int colorRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
