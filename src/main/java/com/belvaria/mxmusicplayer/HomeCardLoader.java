/*
 * Builds the rows for the customization screen: execute turns each stored card into the SmartList
 * type for its menu type, and onComplete hands the result to the screen's adapter, so execute must
 * finish first. Unlike MainViewLoader, it keeps hidden cards too, so they can be switched back on.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.main.HomeDefineActivity;

import java.util.ArrayList;

public class HomeCardLoader extends Task {

    final HomeDefineActivity activity;
    /**
     * Filled only by execute and read by onComplete.
     */
    ArrayList<MenuItem2> cardItems = new ArrayList<>();

    public HomeCardLoader(HomeDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        ArrayList<MenuItem2> cards = CardStore.getInstance().getCards();
        for (MenuItem2 card : cards) {
            SmartList item = null;
            switch (card.getMenuType()){
                case 1:
                    item = new RecentlyAddedList(card);
                    break;
                case 8:
                    item = new MostPlayedList(card);
                    break;
                case 8192:
                    item = new FavoriteOnlineSongsList(card);
                    break;
                case 2:
                    item = new FavoriteSongsList(card);
                    break;
                case 4:
                    item = new LastPlayedList(card);
                    break;
                case 2048:
                    item = new PlaylistSongList(card);
                    break;
                case 4096:
                    item = new RecommendSongsList(card);
                    break;
            }
            if (item != null) {
                // VisibilityToggleListener reaches this callback later through the card's
                // getListener.
                item.setListener(HomeDefineActivity.getCallback(activity));
                cardItems.add(item);
            }
        }
    }

    @Override
    public void onComplete() {
        CardListAdapter adapter = HomeDefineActivity.getAdapter(activity);
        adapter.replaceCards(cardItems);
    }
}
