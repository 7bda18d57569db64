/*
 * A list item with no data that always reports the child type.
 */
package com.selvedor.banfield.adapters.livescores;

public class ChildItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_CHILD;
    }
}
