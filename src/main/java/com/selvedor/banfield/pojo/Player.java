/*
 * Carries one player: id, name, nation, age, number and position as Strings, plus lists of
 * pictures and extra info. It is Serializable, and both lists hold Serializable types, so the
 * whole player serializes together.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Player implements Serializable {

    private String playerID;
    private String playerName;
    private String playerNation;
    private String playerAge;
    private String playerNumber;
    private String playerPosition;
    private String teamIdx;
    /**
     * Both lists are created with the object and have no setters, so they are filled through the
     * getters; Util reads one picture per player at a stored index and skips players with fewer
     * pictures.
     */
    private ArrayList<PlayerPicture> playerPictures = new ArrayList<PlayerPicture>();
    /**
     * The field and its element type share the name extraInfoPlayer; Java keeps type names and
     * variable names apart, so both compile.
     */
    private ArrayList<extraInfoPlayer> extraInfoPlayer = new ArrayList<extraInfoPlayer>();

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public void setPlayerNation(String playerNation) {
        this.playerNation = playerNation;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public void setTeamIdx(String teamIdx) {
        this.teamIdx = teamIdx;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayer;
    }
}
