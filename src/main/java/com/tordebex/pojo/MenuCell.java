/*
 * Serializable data holder for one top-level menu cell: six string attributes plus the list of its
 * sub-menu entries. Util reads the index as the cell's view tag, loads the icon from iconUrl with
 * iconTs appended, and shows term as the label. It marks the cell clickable only when the sub-menu
 * list is non-empty.
 */
package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuCell implements Serializable {

    /**
     * These strings start as null, unlike the "" defaults in SubMenuCell.
     */
    private String cellBgAlpha, cellBgColor, iconUrl, index, term, iconTs;
    /**
     * Starts empty rather than null, so isEmpty() and size() work before any setter runs. The
     * setter replaces the list, and the getter returns this same list.
     */
    private ArrayList<SubMenuCell> subMenuCells = new ArrayList<SubMenuCell>();

    public String getCellBgAlpha() {
        return cellBgAlpha;
    }

    public void setCellBgAlpha(String cellBgAlpha) {
        this.cellBgAlpha = cellBgAlpha;
    }

    public String getCellBgColor() {
        return cellBgColor;
    }

    public void setCellBgColor(String cellBgColor) {
        this.cellBgColor = cellBgColor;
    }

    public String getIconTs() {
        return iconTs;
    }

    /**
     * Util also uses iconTs as the Glide cache signature, so a new value makes Glide treat the
     * icon as a different image.
     */
    public void setIconTs(String iconTs) {
        this.iconTs = iconTs;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public ArrayList<SubMenuCell> getSubMenuCells() {
        return subMenuCells;
    }

    public void setSubMenuCells(ArrayList<SubMenuCell> subMenuCells) {
        this.subMenuCells = subMenuCells;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

}
