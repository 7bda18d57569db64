/*
 * Base of list rows; subclasses report TYPE_HEADER or TYPE_FIRST_CHILD to pick layouts.
 */
package com.selvedor.banfield.adapters.deportes;

public abstract class Item {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FIRST_CHILD = 2;
    public abstract int getTypeItem();
}
