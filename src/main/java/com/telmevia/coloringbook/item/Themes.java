/*
 * Plain record of a theme: its numeric id and display name.
 */
package com.telmevia.coloringbook.item;

/**
 * One theme of pictures.
 */
public class Themes {
    public int id;
    public String name;
}
