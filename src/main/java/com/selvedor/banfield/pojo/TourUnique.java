/*
 * Holds a tourUID int with a ts string and a name string, each stored as given; unlike Tournament,
 * it carries no standings and does not implement Serializable.
 */
package com.selvedor.banfield.pojo;

public class TourUnique {

    private int tourUID;
    private String ts;
    private String name;

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
