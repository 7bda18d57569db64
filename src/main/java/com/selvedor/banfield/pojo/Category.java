/*
 * Holds one category: its numeric id, its name and the Tournament objects grouped under it.
 */
package com.selvedor.banfield.pojo;

import java.util.ArrayList;

public class Category {

    private int categoryID;
    private String categoryName;
    /**
     * Created empty with the object and has no setter, so callers add tournaments through the list
     * that the getter returns.
     */
    private ArrayList<Tournament> tournamentUniques = new ArrayList<Tournament>();

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<Tournament> getTournamentUniques() {
        return tournamentUniques;
    }
}
