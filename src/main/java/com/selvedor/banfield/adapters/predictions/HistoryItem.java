/*
 * Wraps one UserBet in a row tagged TYPE_HISTORY; it differs from LiveItem only in that tag and in
 * not being Serializable.
 */
package com.selvedor.banfield.adapters.predictions;

import com.selvedor.banfield.fantasygame.UserBet;

public class HistoryItem extends Item {

    private UserBet userBet;

    public HistoryItem(UserBet userBet) {
        this.userBet = userBet;
    }

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HISTORY;
    }
}
