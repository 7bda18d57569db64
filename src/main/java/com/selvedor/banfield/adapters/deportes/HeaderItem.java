/*
 * Holds a header row's title and arrow bitmap; the holder sets both on the header views, and the
 * type it reports selects the header layout.
 */
package com.selvedor.banfield.adapters.deportes;

import android.graphics.Bitmap;

public class HeaderItem extends Item {

    /**
     * Not set by the constructor, so it is null until setItem is called.
     */
    private ChildItem item;
    private String headerTitle;
    private Bitmap arrowResource;

    public HeaderItem(String headerTitle, Bitmap arrowResource) {
        this.headerTitle = headerTitle;
        this.arrowResource = arrowResource;
    }

    public ChildItem getItem() {
        return item;
    }

    public void setItem(ChildItem item) {
        this.item = item;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public Bitmap getArrowResource() {
        return arrowResource;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
