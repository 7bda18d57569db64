/*
 * Pairs an int category id with a term string; the id stays 0 until set.
 */
package com.selvedor.banfield.pojo;

public class TeamCategory {

    private int categoryID;
    private String term;

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
