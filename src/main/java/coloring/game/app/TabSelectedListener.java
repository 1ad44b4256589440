/*
 * Shows the page of the selected tab in the launcher's view pager.
 */
package coloring.game.app;

import com.telmevia.coloringbook.Launcher;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigation;

/**
 * Shows the page of the selected tab.
 */
public class TabSelectedListener implements BottomNavigation.OnTabSelectedListener {
    public final Launcher launcher;

    public TabSelectedListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // false switches pages without the scroll animation.
        launcher.viewPager.setCurrentItem(position, false);
        // Returning true accepts the selection.
        return true;
    }
}
