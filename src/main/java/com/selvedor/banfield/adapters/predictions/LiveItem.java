/*
 * Wraps one UserBet in a row tagged TYPE_LIVE; because the bet is a field, serializing this row
 * also needs UserBet to be Serializable.
 */
package com.selvedor.banfield.adapters.predictions;

import com.selvedor.banfield.fantasygame.UserBet;

import java.io.Serializable;

public class LiveItem extends Item implements Serializable {

    private UserBet userBet;

    public LiveItem(UserBet userBet) {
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
        return TYPE_LIVE;
    }
}
