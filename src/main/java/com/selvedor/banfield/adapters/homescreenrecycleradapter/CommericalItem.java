/*
 * Home screen row that carries no data and only reports the commercial type.
 */
package com.selvedor.banfield.adapters.homescreenrecycleradapter;

public class CommericalItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_COMMERCIAL;
    }


}
