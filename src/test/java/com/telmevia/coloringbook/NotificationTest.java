/*
 * Checks how the app handles a push message. Each test sets the importance the app's own process
 * reports, then broadcasts a C2DM RECEIVE intent carrying its text in extra t. It then looks for
 * notification 888 in the NotificationManager shadow: background pushes must post it and
 * foreground ones must not.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;

public class NotificationTest extends AppTest {
    private void push(int importance) {
        push(importance, new Intent("com.google.android.c2dm.intent.RECEIVE"));
    }

    private void push(int importance, Intent intent) {
        // The list set here replaces the processes the ActivityManager shadow reports, so this one
        // entry, named after the app's package, is the only importance the app can find for
        // itself.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // The text in extra t comes back as the dot extra of the notification's content intent,
        // which the background test checks.
        app.sendBroadcast(intent.putExtra("t", "New pictures!"));
        advance(100);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushInBackgroundPostsNotificationThatOpensLauncher() {
        push(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        Notification notification = shadowOf(notifications()).getNotification(888);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Launcher.class.getName(), intent.getComponent().getClassName());
        assertEquals("src_notify", intent.getStringExtra("src"));
        assertEquals("New pictures!", intent.getStringExtra("dot"));
        assertEquals(2, app.getSharedPreferences("app", 0).getInt("badge:count", 0));
    }

    @Test
    public void pushWithUnreachableImageStillPostsNotification() {
        // Nothing is expected to answer on port 1 of the loopback address, so fetching the picture
        // fails; await is used because the notification may only appear after that failure.
        push(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED,
                new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("u", "http://127.0.0.1:1/none.png"));
        assertTrue(await(() -> shadowOf(notifications()).getNotification(888) != null));
    }

    @Test
    public void pushInForegroundPostsNothing() {
        push(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertNull(shadowOf(notifications()).getNotification(888));
        assertEquals(true, logged("notify_app_foreground"));
    }
}
