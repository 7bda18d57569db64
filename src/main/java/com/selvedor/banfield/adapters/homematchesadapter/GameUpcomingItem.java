package com.selvedor.banfield.adapters.homematchesadapter;

import com.selvedor.banfield.pojo.Games;

/**
 * Row for a game not yet started; wraps one Games, which the bet dialogs receive.
 */
public class GameUpcomingItem extends Item {
    private Games game;

    public GameUpcomingItem(Games game) {
        // Keeps the caller's Games object, so changes to it show in the row.
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        return TYPE_GAME_UPCOMING;
    }
}
