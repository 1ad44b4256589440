/*
 * Drives Launcher through a first start, a later start, a return from the home key and a tab
 * event. At each time step it checks what is visible, which dialog or ad shows, and what the back
 * key does.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.coloring.tm.monetize.APIMediation;
import android.content.Intent;
import android.view.View;

import com.telmevia.coloringbook.events.MainTabEvent;

import ads.AdIds;
import app.util.PreferenceUtils;
import coloring.game.app.dialog.PrivacyDialog;

import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends AppTest {
    @Test
    public void firstStartShowsPrivacyDialogThenTabs() {
        Launcher launcher = launch();
        assertEquals(View.VISIBLE, launcher.findViewById(paint.by.number.tap.coloring.pocket.monster.R.id.y3).getVisibility());
        // At 5 s progress has begun. By 12 s the privacy dialog shows over the tabs, with three
        // navigation items for three pages, and no ad has been shown.
        advance(5_000);
        assertTrue(launcher.progressBar.getProgress() > 0);
        advance(7_000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, launcher.findViewById(paint.by.number.tap.coloring.pocket.monster.R.id.mp).getVisibility());
        assertEquals(3, launcher.bottomNavigation.getChildCount());
        assertEquals(3, launcher.pagerAdapter.getCount());
        assertTrue(APIMediation.getIns().shown.isEmpty());
        // The first back press shows the press-again toast.
        launcher.onBackPressed();
        assertEquals(launcher.getString(paint.by.number.tap.coloring.pocket.monster.R.string.press_again_exit),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterStartShowsLaunchAdAndNoPrivacyDialog() {
        // Stores 1 under the privacy key and preloads the launch ad, so this start skips the
        // privacy dialog and shows the ad.
        PreferenceUtils.get(app).edit().putInt("sp:privacy:show", 1).apply();
        AdIds.init();
        APIMediation.getIns().load(AdIds.launchId);
        Launcher launcher = launchToTabs();
        assertTrue(launcher.privacyAccepted);
        assertEquals(AdIds.launchId, APIMediation.getIns().shown.get(0));
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(launcher.pagerAdapter);
    }

    @Test
    public void returnAfterHomeKeyShowsLaunchAd() {
        // Sets up the provider that initialises the process lifecycle owner, so process start and
        // stop events are dispatched in this test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        launchToTabs();
        // The launch ad is loaded 5 s after the tabs show.
        advance(4_000);
        assertTrue(APIMediation.getIns().isReady(AdIds.launchId));
        // Sends the home key broadcast first, then stops, advances a second and starts again. The
        // ad shown on return is the launch ad.
        app.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "homekey"));
        controller.pause().stop();
        advance(1_000);
        controller.start().resume();
        assertEquals(AdIds.launchId, APIMediation.getIns().shown.get(0));
    }

    @Test
    public void mainTabEventSwitchesPage() {
        Launcher launcher = launchToTabs();
        EventBus.getDefault().post(new MainTabEvent(2));
        assertEquals(2, launcher.viewPager.getCurrentItem());
        // Tab 0 is faded, so the bottom navigation followed the event as well as the pager.
        assertFalse(launcher.bottomNavigation.getChildAt(0).getAlpha() == 1f);
    }
}
