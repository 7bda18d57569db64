/*
 * Mutable record pairing one drawable resource id, one styled text, two plain strings, three
 * bitmaps and an index. Fields are public and also have accessors, so both access paths read and
 * write the same values.
 */
package com.selvedor.banfield.pojo;

import android.graphics.Bitmap;
import android.text.Spanned;

public class HistoryData {
    /**
     * Fields have no initializers: the ints start at 0, and the text and bitmap references start
     * null until set.
     */
    public int historyPictureResource;
    /**
     * Only the first text is a Spanned, which can carry styling; the second and third are plain
     * String.
     */
    public Spanned historyText1;
    public String historyText2, historyText3;
    public Bitmap historyPicture1, historyPicture2, historyPicture3;
    public int index;

    public int getHistoryPictureResource() {
        return historyPictureResource;
    }

    public void setHistoryPictureResource(int historyPictureResource) {
        this.historyPictureResource = historyPictureResource;
    }

    public Spanned getHistoryText1() {
        return historyText1;
    }

    public void setHistoryText1(Spanned historyText1) { this.historyText1 = historyText1; }

    public String getHistoryText2() {
        return historyText2;
    }

    public void setHistoryText2(String historyText2) { this.historyText2 = historyText2; }

    public String getHistoryText3() {
        return historyText3;
    }

    public void setHistoryText3(String historyText3) { this.historyText3 = historyText3; }

    public Bitmap getHistoryPicture1() { return historyPicture1; }

    /**
     * The parameter is spelled histroyPicture, but the value goes into historyPicture1.
     */
    public void setHistoryPicture1(Bitmap histroyPicture) { this.historyPicture1 = histroyPicture; }

    public int getIndex() { return index; }

    public void setIndex(int index) { this.index = index; }

    public Bitmap getHistoryPicture2() { return historyPicture2; }

    public void setHistoryPicture2(Bitmap historyPicture2) { this.historyPicture2 = historyPicture2; }


    public Bitmap getHistoryPicture3() { return historyPicture3; }

    public void setHistoryPicture3(Bitmap historyPicture3) { this.historyPicture3 = historyPicture3; }
}
