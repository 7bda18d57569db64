package com.selvedor.banfield.adapters.homematchesadapter;

import com.selvedor.banfield.pojo.Games;

/**
 * Row for a game in play; wraps one Games.
 */
public class GameLiveItem extends Item {
    private Games game;

    public GameLiveItem(Games game) {
        this.game = game;
    }

    public Games getGame() {
        return game;
    }

    @Override
    public int getTypeItem() {
        // This type sets live games apart from upcoming ones in the same list.
        return TYPE_GAME_LIVE;
    }
}
