/*
 * Holds one team's row in a league table: position and name, then points, played, won, draw, lost,
 * scored and conceded for all games, for home games and for away games. Every value except the
 * team id is a String, stored as given. The class is Serializable, and Tournament keeps a list of
 * these rows.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;

public class Standing implements Serializable {

    /**
     * The only numeric field, so it can be compared with ==, while every other value needs equals
     * or parsing.
     */
    private int teamID;
    /**
     * A String, so sorting by it compares text: "10".compareTo("9") is negative, which would put
     * tenth before ninth unless the value is parsed to an int first.
     */
    private String position;
    private String teamName;
    /**
     * The total block keeps its numbers as text, so any arithmetic needs Integer.parseInt first,
     * which throws NumberFormatException on null or non-digit text such as "-" or "".
     */
    private String totalPoints;
    private String totalPlayed;
    private String totalWon;
    private String totalDraw;
    private String totalLost;
    /**
     * Scored and conceded are kept apart and there is no goal difference field, so a difference
     * has to be computed by parsing both; for example, "30" and "18" give 12.
     */
    private String totalScored;
    private String totalConceded;
    /**
     * The home block mirrors the total block field for field; its values are independent Strings
     * and are not derived from anything here.
     */
    private String homePoints;
    private String homePlayed;
    private String homeWon;
    private String homeDraw;
    private String homeLost;
    private String homeScored;
    private String homeConceded;
    /**
     * The away block mirrors the home block, and nothing keeps the total equal to home plus away:
     * totalWon "5" beside homeWon "2" and awayWon "2" is accepted.
     */
    private String awayPoints;
    private String awayPlayed;
    private String awayWon;
    private String awayDraw;
    private String awayLost;
    private String awayScored;
    private String awayConceded;

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(String totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public String getTotalWon() {
        return totalWon;
    }

    public void setTotalWon(String totalWon) {
        this.totalWon = totalWon;
    }

    public String getTotalDraw() {
        return totalDraw;
    }

    public void setTotalDraw(String totalDraw) {
        this.totalDraw = totalDraw;
    }

    public String getTotalLost() {
        return totalLost;
    }

    public void setTotalLost(String totalLost) {
        this.totalLost = totalLost;
    }

    public String getTotalScored() {
        return totalScored;
    }

    public void setTotalScored(String totalScored) {
        this.totalScored = totalScored;
    }

    public String getTotalConceded() {
        return totalConceded;
    }

    public void setTotalConceded(String totalConceded) {
        this.totalConceded = totalConceded;
    }

    public String getHomePoints() {
        return homePoints;
    }

    public void setHomePoints(String homePoints) {
        this.homePoints = homePoints;
    }

    public String getHomePlayed() {
        return homePlayed;
    }

    public void setHomePlayed(String homePlayed) {
        this.homePlayed = homePlayed;
    }

    public String getHomeWon() {
        return homeWon;
    }

    public void setHomeWon(String homeWon) {
        this.homeWon = homeWon;
    }

    public String getHomeDraw() {
        return homeDraw;
    }

    public void setHomeDraw(String homeDraw) {
        this.homeDraw = homeDraw;
    }

    public String getHomeLost() {
        return homeLost;
    }

    public void setHomeLost(String homeLost) {
        this.homeLost = homeLost;
    }

    public String getHomeScored() {
        return homeScored;
    }

    public void setHomeScored(String homeScored) {
        this.homeScored = homeScored;
    }

    public String getHomeConceded() {
        return homeConceded;
    }

    public void setHomeConceded(String homeConceded) {
        this.homeConceded = homeConceded;
    }

    public String getAwayPoints() {
        return awayPoints;
    }

    public void setAwayPoints(String awayPoints) {
        this.awayPoints = awayPoints;
    }

    public String getAwayPlayed() {
        return awayPlayed;
    }

    public void setAwayPlayed(String awayPlayed) {
        this.awayPlayed = awayPlayed;
    }

    public String getAwayWon() {
        return awayWon;
    }

    public void setAwayWon(String awayWon) {
        this.awayWon = awayWon;
    }

    public String getAwayDraw() {
        return awayDraw;
    }

    public void setAwayDraw(String awayDraw) {
        this.awayDraw = awayDraw;
    }

    public String getAwayLost() {
        return awayLost;
    }

    public void setAwayLost(String awayLost) {
        this.awayLost = awayLost;
    }

    public String getAwayScored() {
        return awayScored;
    }

    public void setAwayScored(String awayScored) {
        this.awayScored = awayScored;
    }

    public String getAwayConceded() {
        return awayConceded;
    }

    public void setAwayConceded(String awayConceded) {
        this.awayConceded = awayConceded;
    }
}
