/*
 * Public settings holder whose values buildNotification reads to create a notification channel and
 * builder.
 */
package app.notify;

public abstract class ChannelConfig {
    public String channelId;
    public CharSequence channelName;
    public String channelDescription;
    public boolean vibration;
    public int importance;
    public int priority;
    public String title;
    public String text;
}
