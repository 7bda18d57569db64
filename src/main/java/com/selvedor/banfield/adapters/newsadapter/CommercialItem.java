/*
 * A news list entry carrying no data that reports the commercial view type.
 */
package com.selvedor.banfield.adapters.newsadapter;

public class CommercialItem extends Item {

    @Override
    public int getTypeItem() {
        return Item.TYPE_COMMERCIAL;
    }
}
