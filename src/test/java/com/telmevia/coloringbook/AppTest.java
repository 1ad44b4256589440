/*
 * Subclasses get app and, after launch, controller. Every activity built through launch is
 * recorded and torn down after each test. Time moves only through advance and await, which run the
 * main looper on the test thread and sleep briefly between steps.
 */
package com.telmevia.coloringbook;

import static org.robolectric.Shadows.shadowOf;

import android.coloring.tm.monetize.APIMediation;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.telmevia.coloringbook.item.AllFactory;

import app.imageload.DataManager;
import app.manager.ProductCache;
import app.util.Analytics;
import app.util.BadgeCounter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the host does: GameApp first, then Launcher; advances the paused main looper
 * in small steps so that work from other threads arrives, and resets the process-wide state that
 * one test would hand to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected GameApp app;
    protected ActivityController<Launcher> controller;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startApp() {
        app = (GameApp) RuntimeEnvironment.getApplication();
        // AppInitTask runs on its own thread from GameApp.onCreate.
        await(() -> DataManager.getInstance().context == app);
        // Each reset clears a singleton or static that survives between tests in one process.
        // Without them, ads, purchases, products, categories or queued requests from an earlier
        // test would change the next test's outcome.
        APIMediation.getIns().ready.clear();
        APIMediation.getIns().shown.clear();
        BillingClient.storeProducts = null;
        BillingClient.nextPurchase = null;
        BillingClient.ownedPurchases.clear();
        ProductCache.getInstance().products = null;
        AllFactory.getInstance().categories.clear();
        DataManager.getInstance().pendingQueue.clear();
        BadgeCounter.instance = null;
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    protected Launcher launch() {
        // setup drives the activity through create, start, post-create, resume and visible before
        // returning.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Launches and runs the launch flow until the tabs show. */
    protected Launcher launchToTabs() {
        Launcher launcher = launch();
        // 12 seconds of looper time let the launch flow reach the tabs, the same 5 + 7 seconds
        // that LauncherTest steps through.
        advance(12_000);
        return launcher;
    }

    protected void advance(long millis) {
        // Runs in 100 ms steps, rounded up: advance(250) runs three steps, 300 ms of looper time,
        // each followed by a 20 ms real sleep.
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
    }

    /** Idles the main looper until the condition holds, for up to five seconds. */
    protected boolean await(BooleanSupplier condition) {
        // 250 tries times a 20 ms sleep gives the five seconds. idle runs only tasks already due
        // and does not move the clock; the method returns false when the tries run out.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            pause();
        }
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interruption is not lost.
            Thread.currentThread().interrupt();
        }
    }

    protected static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Analytics.TAG)) {
            // Matches any Analytics log line whose message starts with event, so a short name also
            // matches longer messages that begin with it.
            if (item.msg.startsWith(event)) {
                return true;
            }
        }
        return false;
    }
}
