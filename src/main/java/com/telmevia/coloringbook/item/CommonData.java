/*
 * Plain record of one picture: its id, display name, thumbnail location and a VIP lock flag.
 */
package com.telmevia.coloringbook.item;

/**
 * One picture of a category.
 */
public class CommonData {
    public int id;
    public String name;
    /** Path or address of the picture's thumbnail. */
    public String thumbnail;
    /** Only VIP users, or a watched video, unlock it. */
    public boolean vip;
}
