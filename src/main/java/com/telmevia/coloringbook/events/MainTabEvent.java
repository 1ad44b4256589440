/*
 * Carries the index of the main-screen tab to switch to, for example 2 for the third page.
 */
package com.telmevia.coloringbook.events;

/**
 * Posted on the EventBus to switch the main screen to a tab.
 */
public class MainTabEvent {
    public final int mIndex;

    public MainTabEvent(int index) {
        mIndex = index;
    }
}
