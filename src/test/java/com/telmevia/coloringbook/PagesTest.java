/*
 * Checks the picture lists on the paint page and the My Art page after launchToTabs. Views are
 * looked up by their text, and new data is appended to AllFactory and announced with a
 * DataResponseEvent. Tapping a free picture must save it through AssetsItem so that it shows first
 * in My Art.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.AssetsItem;
import com.telmevia.coloringbook.item.CommonData;
import com.telmevia.coloringbook.item.DataResponseEvent;

import coloring.game.app.fragment.HomeFragment;
import coloring.game.app.fragment.MyArtFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class PagesTest extends AppTest {
    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches on containment and ignores case, so "Cat" would also match a
        // view reading "Category"; only the first match in traversal order is returned, and null
        // when there is none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void paintPageListsPicturesAndRefreshesOnDataResponse() {
        Launcher launcher = launchToTabs();
        HomeFragment paint = launcher.pagerAdapter.homeFragment;
        assertTrue(find(paint.list, "Cat") != null && find(paint.list, "Dragon") != null);
        assertTrue(find(paint.list, "Animals") != null || find(paint.list, "Nature") != null);

        CommonData owl = new CommonData();
        owl.name = "Owl";
        owl.thumbnail = "file:///android_asset/bin/img/owl-missing.png";
        // get(0) needs at least one loaded category; the owl is appended to it before the event
        // announces new data, and the list must show it with no time advanced.
        AllFactory.getInstance().categories.get(0).datas.add(owl);
        EventBus.getDefault().post(new DataResponseEvent(1, AllFactory.class.getCanonicalName()));
        assertTrue(find(paint.list, "Owl") != null);
        // The picture's thumbnail isn't there: the failed load is logged with its path.
        assertTrue(await(() -> logged("image_load_fail: " + owl.thumbnail)));
    }

    @Test
    public void tapOnFreePictureAddsItToMyArt() {
        Launcher launcher = launchToTabs();
        find(launcher.pagerAdapter.homeFragment.list, "Cat").performClick();
        List<AssetsItem> mine = AssetsItem.loadAll(app);
        assertEquals(1, mine.size());
        assertEquals("Cat", mine.get(0).name);

        // Child 1 of the bottom navigation and fragment 1 of the pager adapter are both the My Art
        // page; 500 ms are advanced before its list is read.
        launcher.bottomNavigation.getChildAt(1).performClick();
        advance(500);
        MyArtFragment myArt = (MyArtFragment) launcher.pagerAdapter.fragments.get(1);
        assertEquals("Cat", ((TextView) myArt.list.getChildAt(0)).getText().toString());
    }
}
