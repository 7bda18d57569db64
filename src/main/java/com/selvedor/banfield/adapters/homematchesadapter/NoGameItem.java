package com.selvedor.banfield.adapters.homematchesadapter;

/**
 * Row shown in place of games when a section has none; the header is the message.
 */
public class NoGameItem extends Item {
    private String header;

    public NoGameItem(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public int getTypeItem() {
        // Its own type, so the message uses its own layout rather than a game row's.
        return TYPE_NO_GAME;
    }
}
