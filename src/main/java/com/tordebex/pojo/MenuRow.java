/*
 * Serializable holder for one menu row's ordered cells.
 */
package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class MenuRow implements Serializable {

    /**
     * Starts empty, so a new row reports zero cells.
     */
    private ArrayList<MenuCell> menuCells = new ArrayList<MenuCell>();

    public ArrayList<MenuCell> getMenuCells() {
        return menuCells;
    }

    public void setMenuCells(ArrayList<MenuCell> menuCells) {
        this.menuCells = menuCells;
    }

}
