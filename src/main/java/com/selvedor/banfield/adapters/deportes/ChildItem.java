/*
 * Holds the three styled text lines of one child row; the type constant it reports makes the
 * adapter inflate the child layout and fill the row through the holder's child path.
 */
package com.selvedor.banfield.adapters.deportes;

import android.text.Spannable;

public class ChildItem extends Item {

    private Spannable description1;
    /**
     * A null second or third line hides that view in the holder.
     */
    private Spannable description2;
    private Spannable description3;

    public ChildItem(Spannable description1, Spannable description2, Spannable description3) {
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
    }

    public Spannable getDescription1() {
        return description1;
    }

    public Spannable getDescription2() {
        return description2;
    }

    public Spannable getDescription3() {
        return description3;
    }

    @Override
    public int getTypeItem() {
        return TYPE_FIRST_CHILD;
    }
}
