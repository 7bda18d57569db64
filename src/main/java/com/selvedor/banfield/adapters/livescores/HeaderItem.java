/*
 * A list item with no data that reports the header type, code 0.
 */
package com.selvedor.banfield.adapters.livescores;

public class HeaderItem extends Item {
    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
