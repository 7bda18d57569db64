/*
 * Holds a key and a description string plus a recyclerType int, which stays 0 when never set; the
 * class has no logic of its own.
 */
package com.selvedor.banfield.pojo;

public class PlayerDetails {

    private String key;
    private String description;
    private int recyclerType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(int recyclerType) {
        this.recyclerType = recyclerType;
    }
}
