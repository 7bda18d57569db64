/*
 * Holds one user bet with its match, teams, tournament, stake, odd and outcome, exposed as plain
 * getters and setters and serializable through Java serialization. Every value is kept as text
 * except the match time and the history flag.
 */
package com.selvedor.banfield.fantasygame;

import java.io.Serializable;
import java.util.Date;

/**
 * Suppresses warnings for members no code reads and for fields the IDE would turn into locals; it
 * has no effect at run time.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class UserBet implements Serializable {

    // The two scores, the tournament name and the bet amount start as null, while the other text
    // fields start empty, so callers that read these four before a setter runs must allow for
    // null.
    private String awayScore;
    private String homeScore;
    private String tournamentName;
    private String awayTeamName="";
    private String homeTeamName="";
    private String tournamentId="";
    // The match time stays null until it is set.
    private Date matchTime;
    private String betResult="";
    private String betWin="";
    private String betOdd="";
    private String betValue="";
    private String betPercent="";
    private String awayTeamId="";
    private String homeTeamId="";
    private String matchId="";
    // -1 marks a bet whose history state was never set; the setter accepts any int.
    private int isHistory=-1;
    // The amount is stored as text, so any arithmetic on the stake needs the caller to parse it
    // first.
    private String betAmount;

    public String getTournamentName() {
        return tournamentName;
    }
    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }
    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }
    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getTournamentId() {
        return tournamentId;
    }
    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }
    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }
    public void setAwayTeamId(String awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public Date getMatchTime() {
        return matchTime;
    }
    public void setMatchTime(Date matchTime) {
        this.matchTime = matchTime;
    }

    public String getBetPercent() {
        return betPercent;
    }
    public void setBetPercent(String betPercent) {
        this.betPercent = betPercent;
    }

    public String getMatchId() {
        return matchId;
    }
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getBetValue() {
        return betValue;
    }
    public void setBetValue(String betValue){
        this.betValue=betValue;
    }

    public String getBetOdd() {
        return betOdd;
    }
    public void setBetOdd(String betOdd) {
        this.betOdd = betOdd;
    }

    public String getBetWin() {
        return betWin;
    }
    public void setBetWin(String betWin) {
        this.betWin = betWin;
    }

    public String getBetResult() {
        return betResult;
    }
    public void setBetResult(String betResult) {
        this.betResult = betResult;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public String getBetAmount() {
        return betAmount;
    }
    public void setBetAmount(String betAmount){
        this.betAmount=betAmount;
    }

    // Setters store values exactly as given, with no parsing or validation, so a score of "2" and
    // an empty string are both accepted.
    public String getHomeScore(){return homeScore;}
    public void setHomeScore(String homeScore){this.homeScore=homeScore;}

    public String getAwayScore(){return awayScore;}
    public void setAwayScore(String awayScore){this.awayScore=awayScore;}
}
