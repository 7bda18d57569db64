/*
 * Data-free row whose only content is its TYPE_NO_BETS tag.
 */
package com.selvedor.banfield.adapters.predictions;

public class NoBetsItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_NO_BETS;
    }
}
