/*
 * Checks unlocking the VIP picture Dragon and claiming a reward against APIMediation, where load
 * makes an ad ready at once and show reports it watched in full. With the picture ad ready, the
 * unlock dialog closes and saves the picture; without it, the dialog counts down, loads the ad and
 * saves nothing. The claim dialog opened from My Art records its result and stores a reward count
 * of 3.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.coloring.tm.monetize.APIMediation;
import android.widget.TextView;

import com.telmevia.coloringbook.item.AssetsItem;

import ads.AdIds;
import app.RewardController;
import app.dialog.RewardAdDialog;
import app.dialog.VideoRewardDialog;
import coloring.game.app.fragment.MyArtFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import paint.by.number.tap.coloring.pocket.monster.R;

public class RewardTest extends AppTest {
    private RewardAdDialog tapVipPicture(Launcher launcher) {
        PagesTest.find(launcher.pagerAdapter.homeFragment.list, "Dragon").performClick();
        // The cast throws ClassCastException if the latest dialog is not a RewardAdDialog, which
        // fails the test at once.
        return (RewardAdDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void unlockWithAdReadyAddsPictureToMyArt() {
        Launcher launcher = launchToTabs();
        // Loading before the tap is what lets show succeed; show also removes the tag from the
        // ready set again.
        APIMediation.getIns().load(AdIds.pictureAdTag);
        RewardAdDialog dialog = tapVipPicture(launcher);
        advance(100);
        assertFalse(dialog.isShowing());
        assertEquals("Dragon", AssetsItem.loadAll(app).get(0).name);
        assertFalse(logged("pic_video_popclose"));
    }

    @Test
    public void unlockWithoutAdCountsDownThenLoadsIt() {
        Launcher launcher = launchToTabs();
        RewardAdDialog dialog = tapVipPicture(launcher);
        advance(1_500);
        assertEquals("4", ((TextView) dialog.findViewById(R.id.md)).getText().toString());
        advance(5_000);
        assertFalse(dialog.isShowing());
        assertEquals(launcher.getString(R.string.video_loading), ShadowToast.getTextOfLatestToast());
        // Ready after the countdown means the dialog loaded the picture ad but never showed it,
        // since show would have removed the tag from the ready set.
        assertTrue(APIMediation.getIns().isReady(AdIds.pictureAdTag));
        assertTrue(logged("pic_video_popclose"));
        assertTrue(AssetsItem.loadAll(app).isEmpty());
    }

    @Test
    public void claimWithAdReadyRecordsClaimAndAddsThree() {
        Launcher launcher = launchToTabs();
        PagesTest.find(launcher.pagerAdapter.homeFragment.list, "Cat").performClick();
        launcher.bottomNavigation.setCurrentItem(1);
        advance(500);
        ((MyArtFragment) launcher.pagerAdapter.fragments.get(1)).list.getChildAt(0).performClick();
        VideoRewardDialog dialog = (VideoRewardDialog) ShadowDialog.getLatestDialog();
        advance(3_000);
        APIMediation.getIns().load(AdIds.claimAdTag);
        dialog.findViewById(R.id.ba).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(logged("reward_result: 1:6"));
        assertFalse(logged("reward_result: 1:3"));
        assertEquals(3, app.getSharedPreferences("app", 0).getInt(RewardController.REWARD_COUNT, 0));
    }
}
