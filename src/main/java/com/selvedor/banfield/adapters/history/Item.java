/*
 * Base of history rows; subclasses report header or child view-type constants.
 */
package com.selvedor.banfield.adapters.history;

public abstract class Item {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FIRST_CHILD = 2;

    public abstract int getTypeItem();
}
