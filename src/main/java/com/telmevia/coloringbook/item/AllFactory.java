/*
 * One process-wide instance holds the category list. update either appends the fetched categories
 * or replaces the current ones.
 */
package com.telmevia.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture categories.
 */
public class AllFactory {
    private static final AllFactory instance = new AllFactory();
    public List<Category> categories = new ArrayList<>();

    public static AllFactory getInstance() {
        return instance;
    }

    /**
     * Takes the fetched categories, after the ones held when append is set, in their place
     * otherwise.
     */
    public void update(AllFactory data, boolean append) {
        if (!append) {
            // Replacing clears the same list object, so anyone holding categories sees the change.
            // Appending does not check for duplicates, so adding the same data twice doubles it.
            categories.clear();
        }
        categories.addAll(data.categories);
    }

    public static class Category {
        public String name;
        public List<CommonData> datas = new ArrayList<>();

        public void setName(String name) {
            this.name = name;
        }

        public void setDatas(List<CommonData> datas) {
            this.datas = datas;
        }
    }
}
