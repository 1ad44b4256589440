package app.notify;

import androidx.core.app.NotificationCompat;

/**
 * Static holder for the notification builder most recently created by NotificationHelper.
 */
public final class NotificationHolder {
    public static NotificationCompat.Builder builder;
}
