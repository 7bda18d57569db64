/*
 * Wraps one Managers record as an ordinary grid row tagged TYPE_ITEM, plus a flag telling which
 * side its picture sits on.
 */
package com.selvedor.banfield.adapters.players;

import com.selvedor.banfield.pojo.Managers;

import java.io.Serializable;

public class ManagerChildItem extends Item implements Serializable {
    private Managers manager;
    /**
     * The constructor always overwrites this default.
     */
    boolean leftImage = false;

    public Managers getManager() {
        return manager;
    }

    public void setManager(Managers manager) {
        this.manager = manager;
    }

    public ManagerChildItem(Managers manager, boolean leftImage) {
        this.manager = manager;
        this.leftImage = leftImage;
    }

    public boolean isLeftImage() {
        return leftImage;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
