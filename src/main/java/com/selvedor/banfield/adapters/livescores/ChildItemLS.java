package com.selvedor.banfield.adapters.livescores;

import com.selvedor.banfield.pojo.Tournament;

/**
 * Tournament row; it uses the same TYPE_CHILD as ChildItem, so both bind through one layout.
 */
public class ChildItemLS extends Item {
    private Tournament tourObject;
    private int position;

    public ChildItemLS(Tournament tourObject, int position) {
        this.tourObject = tourObject;
        // Keeps the caller's Tournament object. getTourObject returns that same instance.
        this.position = position;
    }

    public Tournament getTourObject() {
        return tourObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_CHILD;
    }
}
