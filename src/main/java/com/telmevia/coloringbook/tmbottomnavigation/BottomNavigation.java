/*
 * A horizontal LinearLayout with one equal-width TextView per item, its icon above its title.
 * createItems rebuilds every child from items and the colour and title settings, clicks go through
 * setCurrentItem, and updateItems shows currentItem by alpha. Items must be in items before
 * createItems or a setter that calls it runs; later changes to items show only after the next
 * rebuild.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import coloring.game.app.navigation.BottomNavigationItem;

import java.util.ArrayList;

/**
 * A row of tab items, each an icon with its title unless titles are hidden, on the item's colour
 * when coloured. The selected item is drawn opaque, the others faded.
 */
public class BottomNavigation extends LinearLayout {
    public enum TitleState {
        ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public final ArrayList<BottomNavigationItem> items = new ArrayList<>();
    /**
     * An index into both items and the child views. It is not range-checked, so a value outside
     * them leaves every tab faded.
     */
    public int currentItem = 0;
    public boolean colored;
    public boolean forceTint;
    public TitleState titleState = TitleState.ALWAYS_SHOW;
    public boolean translucentNavigationEnabled;
    public boolean behaviorTranslationEnabled;
    public OnTabSelectedListener listener;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createItems() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
            // The title stays the content description even when hidden, so the tab keeps its
            // accessibility label.
            view.setContentDescription(getContext().getString(item.titleRes));
            if (titleState != TitleState.ALWAYS_HIDE) {
                view.setText(item.titleRes);
            }
            if (colored) {
                view.setBackgroundResource(item.colorRes);
            }
            // Copies i because the lambda needs an effectively final value.
            int position = i;
            view.setOnClickListener(v -> setCurrentItem(position));
            // Width 0 with weight 1 gives each tab an equal share of the row, for example a third
            // each for three items.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == currentItem ? 1f : 0.4f);
        }
    }

    public void setCurrentItem(int position) {
        // wasSelected is true when the selected tab is tapped again. The listener is told either
        // way, and its boolean answer is not used.
        boolean wasSelected = position == currentItem;
        currentItem = position;
        updateItems();
        if (listener != null) {
            listener.onTabSelected(position, wasSelected);
        }
    }

    public void setColored(boolean colored) {
        this.colored = colored;
        createItems();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        createItems();
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
        translucentNavigationEnabled = enabled;
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        behaviorTranslationEnabled = enabled;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
