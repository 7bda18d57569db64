/*
 * Base type for departamentos rows; the two constants select header or child layouts.
 */
package com.selvedor.banfield.adapters.departamentos;

public abstract class Item {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FIRST_CHILD = 2;

    public abstract int getTypeItem();
}
