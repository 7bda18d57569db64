/*
 * Serializable holder for one term's text and its ID, filled through setters and read through
 * getTerm.
 */
package com.tordebex.pojo;

import java.io.Serializable;

public class AppTerm implements Serializable {

    private String termID;
    private String term;

    public void setTermID(String termID) {
        this.termID = termID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
