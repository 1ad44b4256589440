/*
 * Immutable event carrying the refreshed feed's request code, read through getCmd, and its data
 * class name.
 */
package com.telmevia.coloringbook.item;

/**
 * Posted when a feed's fresh data is applied: the feed's request code and data class name.
 */
public class DataResponseEvent {
    private final int cmd;
    public final String className;

    public DataResponseEvent(int cmd, String className) {
        this.cmd = cmd;
        this.className = className;
    }

    public int getCmd() {
        return cmd;
    }
}
