/*
 * Contract for a bet dialog: show and remove it, and show or hide its progress indicator.
 */
package com.selvedor.banfield.fantasygame;

public interface BetDialogsView {

    void showDialog();
    void removeDialog();

    void showProgress();
    void hideProgress();
}
