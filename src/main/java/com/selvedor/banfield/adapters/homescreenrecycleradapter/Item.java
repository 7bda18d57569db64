/*
 * Base for home screen rows: six row type constants, and the abstract getTypeItem through which
 * each subclass reports which kind it is.
 */
package com.selvedor.banfield.adapters.homescreenrecycleradapter;

public abstract class Item {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_COMMERCIAL = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_VIDEO_BANNER = 4;
    public static final int TYPE_QUIZ = 5;

    public abstract int getTypeItem();
}
