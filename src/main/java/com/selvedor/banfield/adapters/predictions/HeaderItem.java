/*
 * Predictions-list header row that carries no data beyond its TYPE_HEADER tag.
 */
package com.selvedor.banfield.adapters.predictions;

public class HeaderItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
