package com.selvedor.banfield.adapters.homematchesadapter;

/**
 * Section header row, e.g. the live games title.
 */
public class HeaderLUItem extends Item {
    private String header;

    public HeaderLUItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        // Live and upcoming section headers share this one view type.
        return TYPE_LIVE_UPCOMING;
    }
}
