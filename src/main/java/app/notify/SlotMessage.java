/*
 * Immutable data of one notification: its text, icon resource and text colour.
 */
package app.notify;

/**
 * The text, icon and text colour (hex without '#') of a notification.
 */
public class SlotMessage {
    public final String text;
    public final int iconRes;
    public final String color;

    public SlotMessage(String text, int iconRes, String color) {
        this.text = text;
        this.iconRes = iconRes;
        this.color = color;
    }
}
