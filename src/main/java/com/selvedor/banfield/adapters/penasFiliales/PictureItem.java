/*
 * Carries a bitmap and position for the picture row and reports TYPE_PICTURE; the holder draws the
 * bitmap as given.
 */
package com.selvedor.banfield.adapters.penasFiliales;

import android.graphics.Bitmap;

public class PictureItem extends Item {
    private Bitmap picture;
    private int position;

    public PictureItem(Bitmap picture, int position) {
        this.picture = picture;
        this.position = position;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getTypeItem() {
        return TYPE_PICTURE;
    }
}
