/*
 * Holds the text of a section header row; its TYPE_HEADER tag makes PlayersAdapter inflate the
 * header layout and give the row two grid spans.
 */
package com.selvedor.banfield.adapters.players;

public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
        this.HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }
}
