/*
 * Base of players-list rows; each subclass returns one of the type constants below.
 */
package com.selvedor.banfield.adapters.players;

public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_TOP_HEADER = 2;

    private String itemTitle;

    public abstract int getTypeItem();
}
