/*
 * Holds a team's id, term, short name, country ISO string and ts, each stored as given. It is
 * Serializable, and every field is an int or a String, so it serializes whole.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;

public class TeamTerms implements Serializable {

    private int teamID;
    private String term;
    /**
     * The short name is a separate String from term and is not derived from it.
     */
    private String shortName;
    private String countryISO;
    private String ts;

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
