/*
 * Writes a card list to settings through CardStore.saveCards when run; it keeps the list
 * reference, so it saves whatever the list holds at that moment.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;

class SaveCardsTask extends SimpleTask {

    final CardStore manager;
    final ArrayList cards;

    SaveCardsTask(CardStore manager, ArrayList cards) {
        this.manager = manager;
        this.cards = cards;
    }

    @Override
    public void runTask() {
        manager.saveCards(cards);
    }
}
