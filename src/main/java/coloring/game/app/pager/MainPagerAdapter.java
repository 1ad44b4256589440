/*
 * Gives the main pager a fixed list of three page fragments created with the adapter, so positions
 * 0, 1 and 2 always map to the same instances.
 */
package coloring.game.app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import coloring.game.app.fragment.HomeFragment;
import coloring.game.app.fragment.MyArtFragment;
import coloring.game.app.fragment.PageFragment;
import coloring.game.app.fragment.SettingsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The three pages of the main screen: Paint, My Art and Settings.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    public final HomeFragment homeFragment = new HomeFragment();
    /**
     * Arrays.asList gives a fixed-size list, so pages cannot be added or removed. homeFragment is
     * the same object as element 0 and can be reached without a cast.
     */
    public final List<PageFragment> fragments = Arrays.asList(homeFragment, new MyArtFragment(), new SettingsFragment());

    public MainPagerAdapter(FragmentManager fm) {
        // With this behaviour only the visible page reaches the resumed state, and the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
