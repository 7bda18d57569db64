/*
 * Data for a header row: a title, a position, an arrow resource, a collapsed flag and an optional
 * attached ChildItem. getTypeItem returns TYPE_HEADER, so the adapter binds it with the header
 * layout.
 */
package com.selvedor.banfield.adapters.departamentos;

public class HeaderItem extends Item{
    private String headerTitle;
    private int position;
    private ChildItem item;
    private int arrowResource;
    private boolean setCollapsed = false;

    /**
     * setCollapsed is a Boolean that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public HeaderItem(String headerTitle, int position, int arrowResource, Boolean setCollapsed){
        this.headerTitle = headerTitle;
        this.position = position;
        this.arrowResource = arrowResource;
        this.setCollapsed = setCollapsed;
    }

    /**
     * Null until setItem is called.
     */
    public ChildItem getItem() {
        return item;
    }

    public void setItem(ChildItem item) {
        this.item = item;
    }

    public String getHeaderTitle(){
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle){
        this.headerTitle = headerTitle;
    }

    public int getPosition(){
        return position;
    }

    public int getArrowResource(){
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
