/*
 * Defines the row type codes for live score detail lists; subclasses report their row's code
 * through getTypeItem.
 */
package com.selvedor.banfield.adapters.livescoredetails;

public abstract class Item {
    public static final int TYPE_HISTORY_GAME = 0;
    public static final int TYPE_LIVE_GAME = 1;
    public static final int TYPE_UPCOMING_GAME = 2;

    public static final int TYPE_BANNER = 3;

    public abstract int getTypeItem();

}
