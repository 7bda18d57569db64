/*
 * Base for news list entries; each subclass reports one of these view type constants, which
 * holders use to decide which widgets to look up.
 */
package com.selvedor.banfield.adapters.newsadapter;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_COMMERCIAL = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_BANNER_VIDEO = 4;

    public static final int TYPE_STREAM_BANNER = 5;
    public abstract int getTypeItem();

    /**
     * No constant here takes the value 6.
     */
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

}
