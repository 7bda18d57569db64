/*
 * Defines the row type codes for the live scores list, one per item kind, returned by subclasses
 * from getTypeItem. The codes skip 4 and 6.
 */
package com.selvedor.banfield.adapters.livescores;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_VIDEO_BANNER = 3;
    public static final int TYPE_STREAM_BANNER = 5;

    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    public abstract int getTypeItem();

}
