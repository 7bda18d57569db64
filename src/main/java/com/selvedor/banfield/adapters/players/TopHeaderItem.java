/*
 * Holds text for a row tagged TYPE_TOP_HEADER; PlayersAdapter's getItemViewType treats that tag as
 * an ordinary item rather than a header.
 */
package com.selvedor.banfield.adapters.players;

public class TopHeaderItem extends Item {

    private String HeaderText;

    public TopHeaderItem(String headerText) {
        this.HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_TOP_HEADER;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }
}
