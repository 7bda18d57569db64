/*
 * The base type for rows of the home feed. Each subclass returns one of the eight TYPE_ codes, 1
 * to 8, from getTypeItem, and that code tells the kinds of row apart.
 */
package com.selvedor.banfield.fragments.home_swipe;

public abstract class Item {

    public static final int TYPE_NEWS = 1;
    public static final int TYPE_COMMERCIAL = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_BANNER_VIDEO = 4;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_HEADER = 6;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    abstract public int getTypeItem();
}
