/*
 * Pairs a tournament id with a term and a ts string; only the term has a getter, and the other two
 * fields can only be set.
 */
package com.selvedor.banfield.pojo;

public class TournamentTerms {

    private int tournamentID;
    private String term;
    private String ts;

    public void setTournamentID(int tournamentID) {
        this.tournamentID = tournamentID;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
