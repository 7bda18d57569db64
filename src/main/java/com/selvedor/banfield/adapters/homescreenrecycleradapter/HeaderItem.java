/*
 * Home screen row whose only behavior is reporting the header type.
 */
package com.selvedor.banfield.adapters.homescreenrecycleradapter;

public class HeaderItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
