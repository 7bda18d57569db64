/*
 * Describes one tournament: its id, tourUID, ts, name, game count and standings rows. It is
 * Serializable, and because Standing is Serializable too, the whole table serializes with it.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Tournament implements Serializable {

    private int tournamentID;
    private int tourUID;
    private String ts;
    private String tournamentName;
    private int gameCount;
    /**
     * Created empty and returned live by getStandings with no setter, so rows are added through
     * the getter and keep the order in which they were added.
     */
    private ArrayList<Standing> standings = new ArrayList<Standing>();

    public int getTournamentID() {
        return tournamentID;
    }

    public void setTournamentID(int tournamentID) {
        this.tournamentID = tournamentID;
    }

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

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public ArrayList<Standing> getStandings() {
        return standings;
    }
}
