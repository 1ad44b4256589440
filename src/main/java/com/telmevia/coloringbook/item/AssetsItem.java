/*
 * Keeps My Art entries as a JSON array in a data file. loadAll reads and parses the whole file;
 * add reads it, appends one entry built from a picture and writes the whole list back.
 */
package com.telmevia.coloringbook.item;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import base.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the user's pictures in My Art, kept in the data file myart.dat.
 */
public class AssetsItem {
    public static final String DATA_FILE = "myart.dat";
    public int id;
    public String name;
    public String thumbnail;

    public static List<AssetsItem> loadAll(Context context) {
        try {
            String text = AppUtils.readData(context, DATA_FILE);
            // A missing file, or a read or parse error, falls through to a new empty list.
            if (text != null) {
                return JSON.parseArray(text, AssetsItem.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Adds the picture to My Art unless it is there already.
     */
    public static void add(Context context, CommonData picture) {
        List<AssetsItem> items = loadAll(context);
        for (AssetsItem item : items) {
            // Uniqueness is by id only. A picture whose id is already present is skipped, even if
            // its name or thumbnail changed.
            if (item.id == picture.id) {
                return;
            }
        }
        AssetsItem item = new AssetsItem();
        item.id = picture.id;
        item.name = picture.name;
        item.thumbnail = picture.thumbnail;
        items.add(item);
        try {
            AppUtils.saveData(context, DATA_FILE, JSON.toJSONString(items));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
