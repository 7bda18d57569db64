/*
 * Holds two Typeface instances, bariol and bariolBold, set together by the constructor and
 * replaceable one at a time through setters; neither is checked for null.
 */
package com.tordebex.pojo;

import android.graphics.Typeface;

public class Fonts {

    private Typeface bariol;
    private Typeface bariolBold;

    public Fonts(Typeface bariol, Typeface bariolBold) {
        this.bariol = bariol;
        this.bariolBold = bariolBold;
    }

    public Typeface getBariolBold() {
        return bariolBold;
    }

    public void setBariolBold(Typeface bariolBold) {
        this.bariolBold = bariolBold;
    }

    public Typeface getBariol() {
        return bariol;
    }

    public void setBariol(Typeface bariol) {
        this.bariol = bariol;
    }
}
