/*
 * Opens the rate and premium dialogs through the Settings buttons and checks the outcome: the
 * toast, any started activity, whether the dialog closes and whether premium is granted. The
 * billing stub is either empty or preloaded with a product and a purchase.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import app.dialog.RateDialog;
import app.dialog.SubscribeDialog;
import base.utils.AppUtils;
import coloring.game.app.fragment.SettingsFragment;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import paint.by.number.tap.coloring.pocket.monster.R;

public class DialogsTest extends AppTest {
    private Launcher launcher;

    private Dialog openFromSettings(int buttonText) {
        launcher = launchToTabs();
        // Selects tab 2 through the navigation, then takes the fragment at index 2 of the
        // adapter's list.
        launcher.bottomNavigation.setCurrentItem(2);
        SettingsFragment settings = (SettingsFragment) launcher.pagerAdapter.fragments.get(2);
        // PagesTest.find gets the button's text resolved from the resource id.
        PagesTest.find(settings.getView(), launcher.getString(buttonText)).performClick();
        advance(100);
        // Drops the notification permission request of the first launch.
        shadowOf(launcher).clearNextStartedActivities();
        // The dialog opened by the click is the latest one Robolectric recorded.
        return ShadowDialog.getLatestDialog();
    }

    private void rate(Dialog dialog, int starId) {
        // Clicks the given id first, then f4. The 300 ms let posted work such as a toast or an
        // activity start run.
        dialog.findViewById(starId).performClick();
        dialog.findViewById(R.id.f4).performClick();
        advance(300);
    }

    @Test
    public void fourStarsThankTheUser() {
        Dialog dialog = openFromSettings(R.string.rate_us);
        assertTrue(dialog instanceof RateDialog);
        rate(dialog, R.id.yh);
        assertEquals(launcher.getString(R.string.thanks_to_user), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        Dialog dialog = openFromSettings(R.string.rate_us);
        rate(dialog, R.id.yi);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Rating with yi starts a market intent for this app's package, restricted to the
        // com.android.vending package.
        assertEquals("market://details?id=" + launcher.getPackageName(), intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void premiumWithStoreUnavailableReportsConnectionFailure() {
        Dialog dialog = openFromSettings(R.string.premium);
        assertTrue(dialog instanceof SubscribeDialog);
        // storeProducts is null after the reset in AppTest, so opening the dialog shows the
        // connection failure toast and premium stays off.
        assertEquals(launcher.getString(R.string.gp_connection_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isPremium(launcher));
    }

    @Test
    public void premiumPurchaseGrantsPremium() {
        // Preloads the billing stub with a product priced $4.99 and a purchased result for the
        // next purchase.
        BillingClient.storeProducts = Collections.singletonList(new ProductDetails("premium", "$4.99"));
        BillingClient.nextPurchase = new Purchase("premium", Purchase.PurchaseState.PURCHASED);
        Dialog dialog = openFromSettings(R.string.premium);
        // x8 shows the stubbed price. Premium is checked right after clicking x7 without advancing
        // time, so the stubbed purchase completes synchronously.
        assertEquals("$4.99", ((TextView) dialog.findViewById(R.id.x8)).getText().toString());
        dialog.findViewById(R.id.x7).performClick();
        assertTrue(AppUtils.isPremium(launcher));
        assertFalse(dialog.isShowing());
        assertEquals(launcher.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
    }
}
