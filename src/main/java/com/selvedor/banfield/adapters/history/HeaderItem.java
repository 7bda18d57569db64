/*
 * Holds a header row's title, a stored position, an arrow drawable id and a collapsed flag; the
 * type it reports selects the header layout, and HistoryAdapter and HistoryHolder read only its
 * title.
 */
package com.selvedor.banfield.adapters.history;

public class HeaderItem extends Item {

    /**
     * Null until setItem is called.
     */
    private ChildItem item;
    private String headerTitle;
    private int position;
    private int arrowResource;
    private boolean setCollapsed = false;

    /**
     * The flag arrives boxed, so a null Boolean throws NullPointerException on unboxing; the
     * field's false default is always overwritten here.
     */
    public HeaderItem(String headerTitle,int position, int arrowResource, Boolean setCollapsed) {
        this.headerTitle = headerTitle;
        this.position = position;
        this.arrowResource = arrowResource;
        this.setCollapsed = setCollapsed;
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

    public int getPosition() {
        return position;
    }

    public int getArrowResource() {
        return arrowResource;
    }

    public boolean isSetCollapsed() {
        return setCollapsed;
    }

    public void setSetCollapsed(boolean setCollapsed) {
        this.setCollapsed = setCollapsed;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
