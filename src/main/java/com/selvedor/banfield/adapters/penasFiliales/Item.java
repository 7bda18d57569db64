/*
 * Base type of list rows; each subclass returns one constant, which the adapter uses as its
 * RecyclerView view type.
 */
package com.selvedor.banfield.adapters.penasFiliales;

public abstract class Item {
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;
    public abstract int getTypeItem();
}
