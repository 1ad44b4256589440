/*
 * Turns an incoming push data map into a notification with a custom layout, shown only while the
 * app is not in the foreground. handle picks a SlotMessage, stores it in currentSlot, and calls
 * notifyIfBackground. That method checks foreground state and permission and assigns
 * notificationManager, which later posting relies on, then calls buildNotification.
 * buildNotification prepares the channel, builder, intent and RemoteViews, and posts at once. If
 * the map carries an image URL in "u", it posts from a Glide callback instead. Every post uses id
 * 888, so a new push replaces the previous one.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telmevia.coloringbook.Launcher;

import app.util.Analytics;
import app.util.BadgeCounter;
import base.utils.AppUtils;
import paint.by.number.tap.coloring.pocket.monster.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationHelper {
    public NotificationManagerCompat notificationManager;
    public static final NotificationHelper instance = new NotificationHelper();
    /**
     * Shared between handle, which sets it, and the notification builders, which read its icon,
     * colour and text; its colour is hex without a leading '#'.
     */
    public SlotMessage currentSlot = new SlotMessage("", R.mipmap.a,"333333");
    /**
     * Keyed by hour-of-day strings sent in the push's "time" field.
     */
    public static final Map<String, SlotMessage> slotMessages = new HashMap<>();

    static {
        slotMessages.put("10", new SlotMessage("morning", R.mipmap.a,"333333"));
        slotMessages.put("16", new SlotMessage("afternoon", R.mipmap.a,"333333"));
        slotMessages.put("20", new SlotMessage("night", R.mipmap.a,"333333"));
    }

    public NotificationHelper() {
    }

    public void handle(Context context, Map<String, String> data) {
        try {
            String text = "";
            // Explicit text in "t" wins; it is also what the layout's text view shows and what is
            // logged as the arrival.
            if (data.containsKey("t")) {
                text = data.get("t");
                currentSlot = new SlotMessage(text, R.mipmap.a,"333333");
                Analytics.logEvent("notify_arrive", text);
            } else {
                // With no "time" key the afternoon slot is used; for example {} gives "16", then
                // "afternoon", and {time: "20"} gives "night". An unknown hour gives an empty-text
                // slot, and text stays "" so the layout text is left unset.
                String time = "16";
                if (data.containsKey("time")) {
                    time = data.get("time");
                }
                if (!slotMessages.containsKey(time)) {
                    currentSlot = new SlotMessage("", R.mipmap.a,"333333");
                } else {
                    currentSlot = slotMessages.get(time);
                }
                Analytics.logEvent("notify_arrive", currentSlot.text);
            }
            notifyIfBackground(context,text,data);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in handling is swallowed after logging the message and stack trace, so a
            // bad payload never reaches the caller.
            Analytics.logEvent("unexpected", e.getMessage() + ":" + Analytics.stackTraceOf(e));
        }
    }

    public final void notifyIfBackground(Context context,String text, Map<String, String> data) {

        boolean isRunning = false;
        // Foreground means a process named after this package with IMPORTANCE_FOREGROUND; a null
        // process list counts as background.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.processName.equals(context.getPackageName())
                        && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isRunning = true;
                    break;
                }
            }
        }

        if (isRunning) {
            // For example, a push received at 14:05 is logged as "14" and no notification is
            // shown.
            String timeHour = "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            Analytics.logEvent("notify_app_foreground", timeHour);
            return;
        }

        // Assigned here before any post, since showNotification and the Glide callback call notify
        // on this field.
        notificationManager = NotificationManagerCompat.from(context);
        if (!notificationManager.areNotificationsEnabled()) {
            Analytics.logAction("notify_disable");
            return;
        }


        // "notify_show" is logged once building returns; when an image is downloading, the actual
        // post happens later in the callback.
        try {
            buildNotification(context,text, data);
            Analytics.logAction("notify_show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public final void buildNotification(Context context, String text, Map<String, String> data) {

        // The same text is passed for both config arguments.
        final ChannelConfig channelConfig = AppUtils.createChannelConfig(text, text);
        // Channels exist only on Android 8.0 (API 26) and later; creating an existing channel id
        // again updates it rather than failing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelConfig.channelId, channelConfig.channelName, channelConfig.importance);
            channel.setDescription(channelConfig.channelDescription);
            channel.enableVibration(channelConfig.vibration);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }


        // Below API 26 the builder gets a null channel id, which NotificationCompat ignores there.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? channelConfig.channelId : null);
        // Exposes the latest builder through a static slot for code outside this method.
        NotificationHolder.builder = builder;
        Intent intent = new Intent(context, Launcher.class);
        intent.putExtra("src", "src_notify");
        // CLEAR_TOP with SINGLE_TOP brings an existing Launcher forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setSmallIcon(R.mipmap.a).setDefaults(Notification.DEFAULT_ALL)
                .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                .setPriority(channelConfig.priority).setVisibility(Notification.VISIBILITY_PRIVATE);

        final SlotMessage slot = currentSlot;

        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.a5);

        // Empty text leaves the layout's own text in place; on Android 7.0 (API 24) and later the
        // two-argument fromHtml is used because the one-argument form is deprecated there.
        if (!"".equals(text)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setTextViewText(R.id.tc, Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
            }else {
                remoteViews.setTextViewText(R.id.tc, Html.fromHtml(text));
            }
        }


        if (slot != null) {
            // The slot colour is prefixed with '#', so "333333" becomes "#333333" for
            // Color.parseColor.
            remoteViews.setTextColor(R.id.tc, Color.parseColor("#" + slot.color));
            remoteViews.setImageViewResource(R.id.tb, slot.iconRes);
        }


        // With an image URL in "u", the notification is posted once the bitmap arrives, or without
        // it when the download fails; otherwise it is shown at once.
        if (data.containsKey("u") && !"".equals(data.get("u"))) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
            requestBuilder.load(data.get("u"));
            requestBuilder.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The downloaded bitmap replaces the slot icon, and a "c" value overrides the
                    // text colour; "ff0000" and "#ff0000" both give red.
                    remoteViews.setImageViewBitmap(R.id.tb, resource);
                    if (data.containsKey("c") && !"".equals(data.get("c"))) {
                        final String nc = data.get("c");
                        int color = Color.parseColor(nc.startsWith("#") ? nc : "#" + nc);
                        remoteViews.setTextColor(R.id.tc, color);
                    }
                    // This path puts the push text in "dot"; the fallback paths put currentSlot's
                    // text instead.
                    intent.putExtra("dot", text);
                    // Request code 1111 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras on each push.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContent(remoteViews);
                    builder.setContentIntent(pendingIntent);
                    Notification notification = builder.build();
                    // Assigning rather than OR-ing sets auto-cancel as the only flag, so tapping
                    // dismisses the notification.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(888, notification);
                    // The badge counter is created on first use and then updated with the value 2.
                    if (BadgeCounter.instance == null) {
                        BadgeCounter.instance = new BadgeCounter(context);
                    }
                    BadgeCounter.instance.update(2);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Without the image the plain notification is shown, so the push is not lost.
                    showNotification(context, builder, currentSlot, intent, remoteViews);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Clearing the target also falls back to posting the notification without the
                    // downloaded image.
                    showNotification(context, builder,currentSlot, intent, remoteViews);
                }
            });
        } else {
            showNotification(context, builder,currentSlot, intent, remoteViews);
        }
    }

    /**
     * The currentSlot parameter shadows the field; callers pass the field as it is when they call.
     */
    public final void showNotification(Context context, NotificationCompat.Builder builder,SlotMessage currentSlot, Intent intent, RemoteViews remoteViews) {
        intent.putExtra("dot", currentSlot.text);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContent(remoteViews);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(888, notification);
        if (BadgeCounter.instance == null) {
            BadgeCounter.instance = new BadgeCounter(context);
        }
        BadgeCounter.instance.update(2);
    }
}
