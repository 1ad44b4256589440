/*
 * Application subclass that sets up process-wide state when the app starts. attachBaseContext
 * installs MultiDex first; onCreate then stores the context in the static instance, wires up
 * ActivityMonitor, fills AppConfig with SDK level, version code, a dimension and a mode, and calls
 * initSdks last. initSdks starts AppInitTask on a new thread, runs a crash-reporting setup guarded
 * so that its body runs only once per process, starts ServiceSdk and sets 15-second download
 * timeouts. On API 28 and above it also gives secondary processes their own WebView data directory
 * and clears a stale WebView lock file. onCreate's setup sits in one try block, so an exception
 * skips the remaining steps and is printed instead of crashing the app.
 */
package com.telmevia.coloringbook;

import android.annotation.TargetApi;
import android.app.Application;
import android.coloring.tm.monetize.AdApplication;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import coloring.base.app.AppHolder;
import coloring.base.app.monitor.ActivityMonitor;
import coloring.base.app.monitor.impl.ActivityCallbacks;
import coloring.base.app.monitor.impl.ActivityMonitorImpl;
import coloring.base.app.monitor.impl.api.ActivityListener;
import coloring.base.app.monitor.impl.defaults.DefaultActivityListener;
import coloring.base.config.AppConfig;
import coloring.game.app.AppInitTask;
import app.util.Analytics;
import coloring.service.sdk.core.ServiceSdk;
import base.utils.AppUtils;

import d.i.b.e.t.b_2;
import d.l.a.p;
import d.o.a.d.a;
import d.o.a.d.b1;
import d.o.a.d.c1;
import d.o.a.d.c_2;
import d.o.a.d.e1;
import d.o.a.d.f1;
import d.o.a.d.i1;
import d.o.a.d.k1;
import d.o.a.d.l_2;
import d.o.a.d.n;
import d.o.a.d.o;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.List;

import paint.by.number.tap.coloring.pocket.monster.R;

public class GameApp extends AdApplication {
    /**
     * Static handle assigned in onCreate; it is null until the Application has been created.
     */
    public static Context instance;
    /**
     * Holds the result of Analytics.isInitialized and is copied into AppConfig in onCreate; it
     * stays false if that call throws.
     */
    public static boolean initialized = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // On older runtimes secondary dex files must be installed before any of their classes are
        // touched, so this runs here rather than in onCreate.
        MultiDex.install(this);
    }

    /**
     * Called once from onCreate on the main thread. The AppInitTask thread runs in parallel with
     * everything below, so nothing in this method may depend on that task having finished.
     */
    public final void initSdks() {
        Runnable runnable = new AppInitTask(this);
        new Thread(runnable).start();

        // Crash reporting (Bugly) initialization
        Context applicationContext = getApplicationContext();
        // The whole crash-reporting block is skipped when no application context is available.
        if (applicationContext != null) {
            b_2.b = applicationContext;
            b1 module = d.o.a.b_2.c;
            // a_4 is set to 1004 before the module is registered; the loop below passes this value
            // to policy.c to decide whether the module is started.
            module.a_4 = 1004;
            synchronized (c1.class) {
                // The contains check keeps the module list free of duplicates if this code runs
                // more than once.
                if (!c1.a.contains(module)) {
                    c1.a.add(module);
                }
            }
            synchronized (c1.class) {
                // c1.d is set to true under the same class lock on the first pass, so any later
                // call only logs and skips the rest of the block.
                if (c1.d) {
                    l_2.h("[init] initial Multi-times, ignore this.");
                } else {
                    c1.d = true;
                    c1.b = true;
                    l_2.a = true;
                    l_2.h("Bugly debug\u6a21\u5f0f\u5f00\u542f\uff0c\u8bf7\u5728\u53d1\u5e03\u65f6\u628aisDebug\u5173\u95ed\u3002 -- Running in debug model for 'isDebug' is enabled. Please disable it when you release.");
                    l_2.i("--------------------------------------------------------------------------------------------");
                    l_2.h("Bugly debug\u6a21\u5f0f\u5c06\u6709\u4ee5\u4e0b\u884c\u4e3a\u7279\u6027 -- The following list shows the behaviour of debug model: ");
                    l_2.h("[1] \u8f93\u51fa\u8be6\u7ec6\u7684Bugly SDK\u7684Log -- More detailed log of Bugly SDK will be output to logcat;");
                    l_2.h("[2] \u6bcf\u4e00\u6761Crash\u90fd\u4f1a\u88ab\u7acb\u5373\u4e0a\u62a5 -- Every crash caught by Bugly will be uploaded immediately.");
                    l_2.h("[3] \u81ea\u5b9a\u4e49\u65e5\u5fd7\u5c06\u4f1a\u5728Logcat\u4e2d\u8f93\u51fa -- Custom log will be output to logcat.");
                    l_2.i("--------------------------------------------------------------------------------------------");
                    l_2.e("[init] Open debug mode of Bugly.");
                    l_2.c(" crash report start initializing...");
                    l_2.e("[init] Bugly start initializing...");
                    l_2.c("[init] Bugly complete version: v%s", "4.1.9.2");
                    Context context = o.a(applicationContext);
                    a info = a.b(context);
                    info.r();
                    n.a(context);
                    List<b1> modules = c1.a;
                    k1 moduleHost;
                    // Create-once under the class lock: an existing k1 is reused, so the instance
                    // is built with the module list seen on the first call.
                    synchronized (k1.class) {
                        if (k1.a == null) {
                            k1.a = new k1(context, modules);
                        }
                        moduleHost = k1.a;
                    }
                    c1.c = moduleHost;
                    // Same create-once pattern for i_2 and, below, c_2; c_2.a() near the end of
                    // this block runs after the c_2 instance exists.
                    synchronized (d.o.a.d.i_2.class) {
                        if (d.o.a.d.i_2.a == null) {
                            d.o.a.d.i_2.a = new d.o.a.d.i_2(context);
                        }
                    }
                    List<b1> moduleList = c1.a;
                    synchronized (c_2.class) {
                        if (c_2.a_4 == null) {
                            c_2.a_4 = new c_2(context, moduleList);
                        }
                    }
                    i1 policy = i1.a(context);
                    List<String> list = info.C;
                    // The rest of the setup runs only when info.C is null or lacks "bugly";
                    // otherwise the app id, the module loop and the final posting below are all
                    // skipped.
                    if (list == null || !list.contains("bugly")) {
                        info.x = "YOUR_BUGLY_APP_ID";
                        info.g("APP_ID", "YOUR_BUGLY_APP_ID");
                        l_2.c("[param] Set APP ID:%s", "YOUR_BUGLY_APP_ID");
                        // A module's b is called only when policy.c accepts its a_4 value. A
                        // Throwable from one module is caught so the remaining modules still run,
                        // and its stack trace is printed only when l_2.d returns false.
                        for (int i = 0; i < c1.a.size(); i++) {
                            try {
                                if (policy.c(c1.a.get(i).a_4)) {
                                    c1.a.get(i).b(context, true, null);
                                }
                            } catch (Throwable throwable) {
                                if (!l_2.d(throwable)) {
                                    throwable.printStackTrace();
                                }
                            }
                        }
                        // f1.a_4 is set after f1.h is built, so this branch and f1.b run at most
                        // once.
                        if (!f1.a_4) {
                            boolean debug = f1.k = a.b(context).i;
                            f1.h = new e1(context, debug);
                            f1.a_4 = true;
                            f1.b(context);
                        }
                        c_2 manager = c_2.a();
                        // Posts a c_2.a task with a 0 ms delay through manager.c as the last step
                        // before the finish message.
                        manager.c.c(new c_2.a(manager), 0L);
                        l_2.e("[init] Bugly initialization finished.");
                    }
                }
            }
        }

        // The anonymous callback overrides nothing. Any Throwable from init is swallowed so the
        // download and WebView setup below still run.
        ServiceSdk.InitCallback callback = new ServiceSdk.InitCallback() {};
        try {
            ServiceSdk.instance.init(getBaseContext(), callback);
        } catch (Throwable ignored) {
        }

        d.l.a.i0.c_2.a builder = p.e(this);
        d.l.a.b0.c_2.a downloadDispatcher = new d.l.a.b0.c_2.a();
        // Both timeouts are 15000 ms (15 s), set on the dispatcher before it is wrapped and
        // assigned to builder.a.
        int readTimeOut = 15000;
        downloadDispatcher.b = readTimeOut;
        int connectionTimeout = 15000;
        downloadDispatcher.a = connectionTimeout;
        builder.a = new d.l.a.b0.c_2.b_2(downloadDispatcher);

        // WebView.setDataDirectorySuffix exists only from Android P, where two processes may not
        // share one WebView data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = AppUtils.getProcessName(this);
                String packageName = this.getPackageName();
                // In a secondary process the process name becomes the suffix; for example, a
                // process named pkg:remote gets lock path suffix "_pkg:remote". An empty process
                // name falls back to the package name, and the main process passes "" to use the
                // default directory.
                if (!packageName.equals(processName)) {
                    if (TextUtils.isEmpty(processName)) {
                        processName = packageName;
                    }
                    WebView.setDataDirectorySuffix(processName);
                    packageName = "_" + processName;
                } else {
                    packageName = "";
                }
                // Runs after the suffix is set, so the lock file it checks is in the directory
                // this process will use.
                clearWebViewLock(this, packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void clearWebViewLock(Context context, String suffix) {
        // Looks for dataDir/app_webview<suffix>/webview_data.lock and does nothing if the file is
        // absent. If tryLock succeeds, the lock is released and the file is kept. If tryLock
        // returns null, the file is deleted and recreated empty. If opening or locking throws, the
        // same delete-and-recreate is attempted.
        String dataDir = context.getDataDir().getAbsolutePath();
        String webviewLockPath = dataDir + "/app_webview" + suffix + "/webview_data.lock";
        File lockFile = new File(webviewLockPath);
        if (lockFile.exists()) {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw")) {
                FileLock fileLock = randomAccessFile.getChannel().tryLock();
                if (fileLock != null) {
                    fileLock.close();
                } else {
                    // The file is recreated only after a successful delete; a failed delete leaves
                    // it untouched.
                    if (lockFile.delete()) {
                        try {
                            if (!lockFile.exists()) {
                                lockFile.createNewFile();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();

                if (lockFile.exists()) {
                    if (lockFile.delete()) {
                        try {
                            if (!lockFile.exists()) {
                                lockFile.createNewFile();
                            }
                        } catch (Exception exception2) {
                            exception2.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppHolder.appDelegate.setValue(AppHolder.INSTANCE, AppHolder.delegatedProperties[0], this);

        // Any listener already stored in ActivityMonitor.listener is read before the monitor is
        // rebuilt and is kept; DefaultActivityListener is used only when none was set.
        ActivityListener listener = ActivityMonitor.listener;
        ActivityMonitor.application = this;
        ActivityMonitorImpl monitor = new ActivityMonitorImpl();
        ActivityMonitor.monitor = monitor;
        Application application = monitor.application = ActivityMonitor.application;
        ActivityCallbacks callbacks = new ActivityCallbacks();
        // Registering in Application.onCreate means the callbacks are in place before any activity
        // is created.
        application.registerActivityLifecycleCallbacks(callbacks);
        monitor.callbacks = callbacks;
        if (listener == null) {
            listener = new DefaultActivityListener();
        }
        ActivityMonitor.listener = listener;
        ActivityMonitor.monitor.listener = listener;

        try {
            initialized = Analytics.isInitialized(this);
            AppConfig.sdkInt = Build.VERSION.SDK_INT;

            // versionCode stays 0 if the package lookup fails; the exception is printed and
            // startup continues.
            int version = 0;
            try {
                PackageManager manager = this.getPackageManager();
                PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                version = info.versionCode;
            }catch (Exception exception) {
                exception.printStackTrace();
            }

            AppConfig.versionCode = version;
            AppConfig.dimenSize = getResources().getDimensionPixelSize(R.dimen.e5);
            AppConfig.initialized = initialized;
            // Mode is 3 when analytics reported itself initialized, otherwise 2.
            AppConfig.mode = initialized ? 3 : 2;

            // Runs after AppConfig is filled and inside the try, so its exceptions are printed
            // rather than crashing onCreate.
            initSdks();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
