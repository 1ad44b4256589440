/*
 * One process-wide instance holds the theme list. setThemes swaps in a new list reference instead
 * of merging into the old one.
 */
package com.telmevia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The themes.
 */
public class ThemesFactory {
    private static final ThemesFactory instance = new ThemesFactory();
    public List<Themes> themes = new ArrayList<>();

    public static ThemesFactory getInstance() {
        return instance;
    }

    public void setThemes(List<Themes> themes) {
        this.themes = themes;
    }
}
