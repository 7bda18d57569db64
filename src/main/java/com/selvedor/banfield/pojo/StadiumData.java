/*
 * Mutable record of one stadium entry, holding a drawable resource id, a styled text, a bitmap and
 * an index, with public fields plus accessors.
 */
package com.selvedor.banfield.pojo;

import android.graphics.Bitmap;
import android.text.Spanned;

public class StadiumData {
    /**
     * No initializers, so the ints start at 0, and the text and bitmap start null until their
     * setters run or the public fields are written.
     */
    public int stadiumResourceDrawable;
    public Spanned stadiumText1;
    public Bitmap stadiumPicture1;
    public int index;

    public Spanned getStadiumText1() {
        return stadiumText1;
    }

    public void setStadiumText1(Spanned stadiumText1) {
        this.stadiumText1 = stadiumText1;
    }

    public Bitmap getStadiumPicture1() { return stadiumPicture1; }

    public void setStadiumPicture1(Bitmap stadiumPicture1) { this.stadiumPicture1 = stadiumPicture1; }

    public int getStadiumResourceDrawable() {
        return stadiumResourceDrawable;
    }

    public void setStadiumResourceDrawable(int stadiumResourceDrawable) {
        this.stadiumResourceDrawable = stadiumResourceDrawable;
    }

    public int getIndex() { return index; }

    public void setIndex(int index) { this.index = index; }
}
