/*
 * Holds one player cell's data, set once in the constructor and read through getters; its item
 * type is Item's TYPE_ITEM.
 */
package com.selvedor.banfield.adapters.players;

/**
 * Grid cell for a player; leftImage picks which side the cell background and number align to.
 * A filler cell has the name "fake" and no picture.
 */
public class ChildItem extends Item {
    private String playerId;
    private String playerNumber;
    private String playerName;
    private String playerImage;
    private String timeStamp;
    private int position;
    /**
     * The default false is always replaced by the constructor argument.
     */
    private boolean leftImage = false;
    private String playerPosition;

    /**
     * All eight values are stored as given, with no null or empty checks, so a filler cell passes
     * its own placeholder values.
     */
    public ChildItem(String playerId, String playerNumber, String playerName, String playerImage, String timeStamp, int position, boolean leftImage, String playerPosition) {
        this.playerId = playerId;
        this.playerNumber = playerNumber;
        this.playerName = playerName;
        this.playerImage = playerImage;
        this.timeStamp = timeStamp;
        this.position = position;
        this.leftImage = leftImage;
        this.playerPosition = playerPosition;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLeftImage() {
        return leftImage;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
