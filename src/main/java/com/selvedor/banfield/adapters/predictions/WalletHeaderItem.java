/*
 * Data-free row tagged TYPE_WALLET, the only type constant above 3.
 */
package com.selvedor.banfield.adapters.predictions;

public class WalletHeaderItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_WALLET;
    }
}
