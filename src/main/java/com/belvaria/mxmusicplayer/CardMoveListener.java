/*
 * Handles a drag-and-drop in the customization list: it reorders the adapter, stores the new order
 * in CardStore, which saves it through a SaveCardsTask, then posts a CardsChangedEvent and logs
 * the change.
 */
package com.belvaria.mxmusicplayer;

import com.mobeta.android.dslv.DragSortListView;
import com.vallaria.musicplayer.main.HomeDefineActivity;

public class CardMoveListener implements DragSortListView.DropListener {

    final HomeDefineActivity activity;

    public CardMoveListener(HomeDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int fromPosition, int toPosition) {
        // A drop back onto its own slot skips the save, the event and the log.
        if (fromPosition == toPosition) {
            return;
        }
        CardListAdapter adapter = HomeDefineActivity.getAdapter(activity);
        adapter.moveCard(fromPosition, toPosition);
        CardStore.getInstance().setCards(adapter.getCards());
        AppEventBus.getInstance().post(new CardsChangedEvent());
        UiAnalytics.logDefineHomePage();
    }
}
