/*
 * One extra entry for a player: an infoID, an infoValue and a termID, all Strings. Player keeps a
 * list of these, and because this class is Serializable, that list serializes with the player.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;

public class extraInfoPlayer implements Serializable {

    private String infoID;
    private String infoValue;
    private String termID;

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }

    public String getTermID() {
        return termID;
    }

    public void setTermID(String termID) {
        this.termID = termID;
    }
}
