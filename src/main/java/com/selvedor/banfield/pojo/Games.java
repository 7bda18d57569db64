/*
 * Carries one match as data: teams, a kickoff Date, the score, the state, three-way percentages
 * and odds. Every field has a getter and a setter except min, which can only be set. Every field
 * is an int, String or Date, so a whole Games object serializes with no extra work. Nothing is
 * checked or derived; each value is stored exactly as given.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;
import java.util.Date;

public class Games implements Serializable {

    private int flag;
    /**
     * The match id is an int, while team and tournament ids are Strings, so comparing a team id
     * with a number needs parsing first.
     */
    private int matchID;
    private String homeID;
    private String awayID;
    private String homeName;
    private String awayName;
    private String homeShortName;
    private String awayShortName;
    /**
     * Holds a point in time, not text; how it is shown depends on the formatter and time zone the
     * caller uses.
     */
    private Date dtime;
    /**
     * Scores are kept as Strings and stay null until set, so code that shows them should expect
     * null before a score arrives.
     */
    private String homeScore;
    private String awayScore;
    private String min;
    private String matchState;
    /**
     * The three percentages are separate Strings, with no check that they add up to any total.
     */
    private String percentHome;
    private String percentX;
    private String percentAway;
    private String tournamentId;
    private String leagueName;
    /**
     * Odds start as "-" rather than null, so a match whose odds were never set still has a value
     * to display; setting null replaces this default.
     */
    private String homeOdd = "-";
    private String xOdd = "-";
    private String awayOdd = "-";

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getMatchID() {
        return matchID;
    }

    public void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getAwayID() {
        return awayID;
    }

    public void setAwayID(String awayID) {
        this.awayID = awayID;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public void setHomeShortName(String homeShortName) {
        this.homeShortName = homeShortName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public void setAwayShortName(String awayShortName) {
        this.awayShortName = awayShortName;
    }

    public Date getDtime() {
        return dtime;
    }

    public void setDtime(Date dtime) {
        this.dtime = dtime;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getPercentHome() {
        return percentHome;
    }

    public void setPercentHome(String percentHome) {
        this.percentHome = percentHome;
    }

    public String getPercentX() {
        return percentX;
    }

    public void setPercentX(String percentX) {
        this.percentX = percentX;
    }

    public String getPercentAway() {
        return percentAway;
    }

    public void setPercentAway(String percentAway) {
        this.percentAway = percentAway;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHomeOdd() {
        return homeOdd;
    }

    public void setHomeOdd(String homeOdd) {
        this.homeOdd = homeOdd;
    }

    /**
     * The accessors for xOdd keep a lowercase x after get and set, matching the field name
     * exactly.
     */
    public String getxOdd() {
        return xOdd;
    }

    public void setxOdd(String xOdd) {
        this.xOdd = xOdd;
    }

    public String getAwayOdd() {
        return awayOdd;
    }

    public void setAwayOdd(String awayOdd) {
        this.awayOdd = awayOdd;
    }
}
