/*
 * A header list item that carries mutable text. It reports the same header type as HeaderItem, so
 * the two share code 0.
 */
package com.selvedor.banfield.adapters.livescores;

public class HeaderItemLS extends Item {
    private String HeaderText;

    public HeaderItemLS(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
