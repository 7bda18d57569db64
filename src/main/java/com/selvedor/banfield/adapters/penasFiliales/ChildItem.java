/*
 * Carries one child row's data, two styled texts, a Facebook string and a position, and reports
 * TYPE_CHILD so the adapter inflates the child layout.
 */
package com.selvedor.banfield.adapters.penasFiliales;

import android.text.Spannable;

public class ChildItem extends Item {
    private Spannable text1;
    /**
     * An empty string makes the holder hide the Facebook view when bound; it must not be null,
     * since the holder calls equals on it.
     */
    private String textFacebook;
    private Spannable text2;
    private int position;

    public ChildItem(Spannable text1, String facebook, Spannable text2, int position) {
        this.text1 = text1;
        this.textFacebook = facebook;
        this.text2 = text2;
        this.position = position;
    }

    public Spannable getText1() {
        return text1;
    }

    public String getTextFacebook() {
        return textFacebook;
    }

    public Spannable getText2() {
        return text2;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getTypeItem() {
        return TYPE_CHILD;
    }
}
