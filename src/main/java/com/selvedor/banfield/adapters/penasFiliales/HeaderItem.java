/*
 * Carries a section header's title and position and reports TYPE_HEADER; the title is the only
 * value the holder shows, and it can be replaced after construction.
 */
package com.selvedor.banfield.adapters.penasFiliales;

public class HeaderItem extends Item {
    private String headerTitle;
    private int position;

    public HeaderItem(String headerTitle, int position) {
        this.headerTitle = headerTitle;
        this.position = position;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
