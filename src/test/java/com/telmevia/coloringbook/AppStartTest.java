/*
 * After the shared startup in AppTest, checks that app start filled AppConfig with the version
 * code, SDK level, mode and a positive dimension size, and attached a listener to ActivityMonitor.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import coloring.base.app.monitor.ActivityMonitor;
import coloring.base.config.AppConfig;

import org.junit.Test;

public class AppStartTest extends AppTest {
    @Test
    public void firstStartFillsAppConfig() {
        assertEquals(1, AppConfig.versionCode);
        assertEquals(Build.VERSION.SDK_INT, AppConfig.sdkInt);
        assertEquals(2, AppConfig.mode);
        assertTrue(AppConfig.dimenSize > 0);
        assertTrue(ActivityMonitor.monitor.listener != null);
    }
}
