/*
 * Launch activity that shows a splash screen with a progress bar and then swaps to a three-tab
 * main screen. Startup is a chain of Handler messages. onCreate posts 6 after 500 ms, and
 * startLaunch then starts a countdown and a StartupTask thread. Message 7 fills the bar and either
 * shows the launch ad or calls requestConfigAndProceed, which posts 18 (tabs), 4 (ads, non-VIP
 * only), 17 (a background task) and 10004 (config follow-up). EventBus delivers tab switches and
 * data responses on the main thread between registration in onCreate and unregistration in
 * onDestroy, which also drops pending messages and cancels the countdown.
 */
package com.telmevia.coloringbook;

import android.Manifest;
import android.app.Activity;
import android.coloring.tm.monetize.APIMediation;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.telmevia.coloringbook.events.MainTabEvent;
import com.telmevia.coloringbook.item.DataResponseEvent;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigation;
import com.telmevia.coloringbook.tmbottomnavigation.BottomNavigationViewPager;
import com.color.config.RequestClient;
import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.callback.RequestCallback;

import ads.AdIds;
import coloring.base.config.AppConfig;
import coloring.base.config.LaunchConfig;
import coloring.game.app.BackgroundTasks;
import coloring.game.app.ConfigLoadedTask;
import coloring.game.app.LaunchCountdown;
import coloring.game.app.LaunchProceedTask;
import coloring.game.app.StartupTask;
import coloring.game.app.TabSelectedListener;
import app.manager.AdManager;
import app.imageload.DataManager;
import coloring.game.app.dialog.PrivacyDialog;
import coloring.game.app.fragment.HomeFragment;
import coloring.game.app.navigation.BottomNavigationItem;
import coloring.game.app.pager.MainPagerAdapter;
import coloring.game.app.request.ConfigCallback;
import app.util.Analytics;
import coloring.game.app.util.Countdown;
import app.util.PreferenceUtils;
import base.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import paint.by.number.tap.coloring.pocket.monster.R;

public class Launcher extends AppCompatActivity  {

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    public long lastBackPressTime = 0;
    /**
     * Chooses the path taken by message 7: true shows the launch ad, false requests config.
     */
    public boolean privacyAccepted = false;
    /**
     * All startup steps are queued here. The no-argument Handler binds to the looper of the thread
     * constructing the activity, which is the main thread.
     */
    public final MessageHandler handler = new MessageHandler();
    public ProgressBar progressBar;
    /**
     * Created in startLaunch; it is null until message 6 has run, which onDestroy checks.
     */
    public Countdown countDownTimer;
    public BottomNavigation bottomNavigation;
    public BottomNavigationViewPager viewPager;
    /**
     * showTabContent appends three items each time it runs.
     */
    public final ArrayList<BottomNavigationItem> tabItems = new ArrayList<>();
    public HomeFragment homeFragment;
    /**
     * Set in showTabContent; it stays null until message 18 runs, so onDataResponse drops events
     * before then.
     */
    public MainPagerAdapter pagerAdapter;

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes are sent as follows: 6 from onCreate, 18, 4 and 17 from scheduleStartup, and
            // 10004 from requestConfigAndProceed. Unlisted codes are ignored.
            switch (msg.what) {
                case 4:
                    AdManager.preload(Launcher.this, AdIds.preloadId);
                    AdManager.load(Launcher.this, AdIds.loadId, true, null);
                    break;
                case 6:
                    startLaunch();
                    break;
                case 10004:
                    onConfigRequested();
                    break;
                case 17:
                    // Each message 17 starts BackgroundTasks.delayedTask on a new thread.
                    new Thread(BackgroundTasks.delayedTask).start();
                    break;
                case 18:
                    showTabContent();
                    break;
// Progress bar
                case 7:
                    // Jumps the bar to its maximum however far the countdown has progressed.
                    progressBar.setProgress(progressBar.getMax());
                    if (privacyAccepted) {
                        AdManager.show(Launcher.this, AdIds.launchId, null);
                        // LaunchProceedTask runs 500 ms after the ad call, on this handler.
                        handler.postDelayed(new LaunchProceedTask(Launcher.this), 500);
                    } else {
                        requestConfigAndProceed();
                    }
                    break;
            }
        }
    }

    /**
     * Runs from message 6. Ad ids and mediation are initialised before the game_open event is
     * logged.
     */
    private void startLaunch() {
        AdIds.init();
        APIMediation.getIns().init(this);
        Analytics.logEvent("game_open");
        // notify_open is logged only when the launch intent carries src=src_notify; the logged
        // value is the dot extra, which may be null.
        if (getIntent().hasExtra("src") && "src_notify".equals(getIntent().getStringExtra("src"))) {
            Analytics.logEventValue("notify_open", getIntent().getStringExtra("dot"));
        }
        LaunchConfig.getInstance();

        progressBar = findViewById(R.id.mh);
        // The bar's maximum is 2000 for VIP users and 10000 otherwise, and the same value is
        // passed to LaunchCountdown.
        int maxMillis = AppUtils.isVip(this) ? 2000 : 10000;
        progressBar.setMax(maxMillis);
        countDownTimer = new LaunchCountdown(this, maxMillis, 50, maxMillis);
        countDownTimer.start();
        // StartupTask runs on its own thread in parallel with the countdown.
        new Thread(new StartupTask(this)).start();
    }

    /**
     * Runs 2000 ms after the config request is sent, whether or not the request has answered. It
     * starts ConfigLoadedTask on a thread and then hooks AppSwitchManager into activity lifecycle
     * callbacks, the CLOSE_SYSTEM_DIALOGS broadcast and the process lifecycle. An exception is
     * printed, and any registrations after the failing step are skipped.
     */
    private void onConfigRequested() {
        try {
            new Thread(new ConfigLoadedTask(this)).start();
            AppSwitchManager switchManager = AppSwitchManager.instance;
            (switchManager.application = getApplication()).registerActivityLifecycleCallbacks(switchManager);
            // The receiver is an inner instance tied to switchManager and is created before being
            // registered for the broadcast.
            switchManager.homeWatcherReceiver = switchManager.new HomeWatcherReceiver();
            IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            switchManager.application.registerReceiver(switchManager.homeWatcherReceiver, filter);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(switchManager);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Order matters: startedLoading is set, scheduleStartup posts its delayed steps, the config
     * request is sent with a callback holding the application context rather than the activity,
     * and 10004 is posted for 2000 ms later.
     */
    public final void requestConfigAndProceed() {
        try {
            startedLoading = true;
            scheduleStartup();
            Context context = this.getApplicationContext();
            ConfigCallback configCallback = new ConfigCallback(context);
            RequestClient.request(RequestClient.configApi, configCallback);
            handler.sendEmptyMessageDelayed(10004, 2000);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void scheduleStartup() {
        try {
            // Clears the keep-screen-on flag that onCreate added for the splash period.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            Analytics.logEvent("list_enter");

            // A value of 0 (also the default when unset) means the dialog is shown. Before that,
            // new:feature is set false, a step skipped when AppUtils.preferences is null.
            int privacyShown = PreferenceUtils.getInt(this, "sp:privacy:show", 0);
            if (privacyShown == 0) {
                SharedPreferences sp = AppUtils.preferences;
                if (sp != null) {
                    sp.edit().putBoolean("new:feature", false).apply();
                }
                PrivacyDialog dialog = new PrivacyDialog(this);
                dialog.show();
            }
            // Delays from this call: tabs at 500 ms, the background task at 3000 ms, and the ads
            // at 5000 ms for non-VIP users only.
            handler.sendEmptyMessageDelayed(18, 500);

            boolean vip = AppUtils.isVip(this);
            if (!vip) {
                handler.sendEmptyMessageDelayed(4, 5000);
            }
            handler.sendEmptyMessageDelayed(17, 3000);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A share event is logged only for request code 64207 with RESULT_OK, where the
        // RESULT_ARGS bundle has didComplete true and no completionGesture. AppConfig.shareFromApp
        // picks app_share_fb over pic_share_fb.
        if (requestCode == 64207 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            if (extras.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                Bundle dataExtra = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                if (dataExtra.containsKey("didComplete") && dataExtra.getBoolean("didComplete")
                        && !dataExtra.containsKey("completionGesture")) {
                    if (AppConfig.shareFromApp) {
                        Analytics.logEvent("app_share_fb");
                    } else {
                        Analytics.logEvent("pic_share_fb");
                    }
                }
            }
        }
    }

    /**
     * Set true in requestConfigAndProceed; this class never resets it.
     */
    public boolean startedLoading = false;
    @Override
    public void onBackPressed() {
        // Two presses less than 3000 ms apart exit. For example, presses at t=10000 and t=12500
        // differ by 2500 and exit, while t=10000 then t=13000 differ by exactly 3000, so the toast
        // shows again and the window restarts. Exiting calls finish and then System.exit(0), which
        // ends the process.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < 3000) {
            super.onBackPressed();
            finish();
            System.exit(0);
        } else {
            Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.a4);
            getWindow().setBackgroundDrawable(null);
            // Shows splash view y3 and hides main view mp; showTabContent reverses this.
            findViewById(R.id.y3).setVisibility(View.VISIBLE);
            findViewById(R.id.mp).setVisibility(View.GONE);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Starts the message chain: startLaunch runs 500 ms later on the main thread.
            handler.sendEmptyMessageDelayed(6, 500);

            // Paired with unregister in onDestroy; onDataResponse checks pagerAdapter for null
            // because the adapter exists only after message 18.
            EventBus.getDefault().register(this);

            DataManager.getInstance().loadAll();
        } catch (Exception e) {
            // A failure in the setup is printed and logged as an "unexpected" event with its stack
            // trace; the permission request below still runs.
            e.printStackTrace();
            Analytics.logEventValue("unexpected", "launch:"+ Analytics.getStackTrace(e));
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33; the empty callback ignores
        // the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 13
            new PermissionMediator(this).permissions(Manifest.permission.POST_NOTIFICATIONS).request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                }

            });
        }
    }

    /**
     * Request codes checked in onRequestPermissionsResult: a grant for 0 reports 4, a grant for 1
     * reports 5.
     */
    private final int STORAGE_REQUEST_CODE = 0;
    private final int STORAGE_REQUEST_CODE_SHARE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; an empty array, as from a cancelled request, logs
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == STORAGE_REQUEST_CODE) {
                Analytics.reportPermissionGranted(4);
            } else if (requestCode == STORAGE_REQUEST_CODE_SHARE) {
                Analytics.reportPermissionGranted(5);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataResponse(DataResponseEvent event) {
        // Only commands 0, 1 and 2 are forwarded, and only to the adapter's first fragment; other
        // commands are dropped.
        if (event.getCmd() == 0
                || event.getCmd() == 1
                || event.getCmd() == 2) {
            if (pagerAdapter != null) {
                pagerAdapter.fragments.get(0).onDataResponse(event.getCmd());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // All fragments are removed in one transaction, which is committed only if the manager is
        // not yet destroyed, because committing on a destroyed FragmentManager throws.
        if (fragments.size() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                fragmentTransaction.remove(fragment);
            }
            if (!fragmentManager.isDestroyed()) {
                fragmentTransaction.commit();
            }
        }

        EventBus.getDefault().unregister(this);
        // Pending startup steps (LaunchProceedTask too) and the countdown would otherwise run on
        // the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // countDownTimer is null when message 6 never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        // Switches the bottom bar to the event's index.
        bottomNavigation.setCurrentItem(event.mIndex);
    }

    /**
     * Runs from message 18. It swaps the splash view for the main view and builds the paint, my
     * art and settings tabs, all using colour lk.
     */
    private void showTabContent() {
        this.findViewById(R.id.y3).setVisibility(View.GONE);
        this.findViewById(R.id.mp).setVisibility(View.VISIBLE);
        try {
            bottomNavigation = findViewById(R.id.ek);
            viewPager = findViewById(R.id.a1a);
            viewPager.setOffscreenPageLimit(3);
            BottomNavigationItem item1 = new BottomNavigationItem(R.string.title_paint, R.drawable.im, R.color.lk);
            BottomNavigationItem item2 = new BottomNavigationItem(R.string.title_my_art, R.drawable.il, R.color.lk);
            BottomNavigationItem item3 = new BottomNavigationItem(R.string.title_settings, R.drawable.in, R.color.lk);
            tabItems.add(item1);
            tabItems.add(item2);
            tabItems.add(item3);

            // At most 5 items are supported; more only produce a warning
            if (tabItems.size() <= 5) {
                // Both branches only log a warning and the items are added either way. With 3 new
                // items, the warning appears when the bar already holds more than 2.
                int size = bottomNavigation.items.size();
                if (tabItems.size() + size > 5) {
                    Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                }
            } else {
                Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
            }
            bottomNavigation.items.addAll(tabItems);
            bottomNavigation.createItems();

            bottomNavigation.setColored(false);
            bottomNavigation.setForceTint(false);
            bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_HIDE);
            bottomNavigation.setTranslucentNavigationEnabled(true);
            bottomNavigation.setBehaviorTranslationEnabled(false);

// Set listeners
            bottomNavigation.setOnTabSelectedListener(new TabSelectedListener(this));

            viewPager.setOffscreenPageLimit(3);
            // The adapter uses the activity's support FragmentManager, whose fragments onDestroy
            // removes; homeFragment is read from the adapter right after it is created.
            pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            homeFragment = pagerAdapter.homeFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
