/*
 * Reacts when a card's operator is used on the customization screen: a playlist card is deleted
 * through a task and removed from CardStore and the adapter, while any other card has its
 * visibility saved. Each case then posts a CardsChangedEvent and logs the change.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.main.HomeDefineActivity;

public class CardOperatorListener implements ListChangeListener {

    final HomeDefineActivity activity;

    public CardOperatorListener(HomeDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListChanged(SmartList item) {
        if (item instanceof PlaylistSongList) {
            TaskRunner.execute(new DeletePlaylistTask(this, item));
            CardStore.getInstance().removeCard(item);
            HomeDefineActivity.getAdapter(activity).removeCard(item);
        } else {
            // When reached from VisibilityToggleListener, item.isShow() already holds the flipped
            // value, so this stores the new state.
            CardStore.getInstance().setCardVisible(item, item.isShow());
        }
        AppEventBus.getInstance().post(new CardsChangedEvent());
        UiAnalytics.logDefineHomePage();
    }
}
