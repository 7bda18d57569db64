/*
 * Pairs a tourUID int with a term string; Tournament and TourUnique use the same field name for
 * their tourUID.
 */
package com.selvedor.banfield.pojo;

public class TournamentUnique {

    private int tourUID;
    private String term;

    public int getTourUID() {
        return tourUID;
    }

    public void setTourUID(int tourUID) {
        this.tourUID = tourUID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
