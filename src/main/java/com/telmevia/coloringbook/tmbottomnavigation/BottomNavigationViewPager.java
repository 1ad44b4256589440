/*
 * A ViewPager subclass that adds nothing and only passes on the context and XML attributes. This
 * is the two-argument constructor that layout inflation calls.
 */
package com.telmevia.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the main screen's pages, switched by the bottom navigation.
 */
public class BottomNavigationViewPager extends ViewPager {
    public BottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
