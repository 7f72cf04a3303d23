/*
 * Builds the main screen's card list: execute walks the stored cards, keeps each one that is shown
 * and has content, reuses the SmartList the adapter already holds for it when there is one, wires
 * its listeners, and appends a trailing clickable item. onComplete then gives the finished list to
 * the adapter. The flags bitmask can switch disabled cards back on.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.main.MainView;

import java.util.ArrayList;
import java.util.List;

public class MainViewLoader extends Task {

    final MainView view;
    /**
     * Bitmask tested against each card's menu type; the handled types 1, 2, 4, 8, 2048, 4096 and
     * 8192 are each a single bit.
     */
    final int flags;
    List<ListItem> items = new ArrayList<>();

    public MainViewLoader(MainView view, String tag, int flags) {
        super(tag);
        this.view = view;
        this.flags = flags;
    }

    @Override
    public void execute() {
        ArrayList<MenuItem2> cards = CardStore.getInstance().getCards();
        for (MenuItem2 card : cards) {
            SmartList item = null;
            switch (card.getMenuType()){
                    case 1:
                        // Same pattern in each case: a card appears only if marked shown and its
                        // source has at least one song, and the adapter's existing item for it is
                        // reused before a new one is built.
                        if (SongDao.getSongCount() > 0 && card.isShow()) {
                            item = (SmartList) MainView.getAdapter(view).findItem(card);
                            if (item == null) {
                                item = new RecentlyAddedList(card);
                            }
                        }
                        break;
                    case 2:
                        if (SongDao.getFavoriteCount() > 0 && card.isShow()) {
                            item = (SmartList) MainView.getAdapter(view).findItem(card);
                            if (item == null) {
                                item = new FavoriteSongsList(card);
                            }
                        }
                        break;
                    case 4:
                        if (SongDao.getRecentlyPlayedCount() > 0 && card.isShow()) {
                            item = (SmartList) MainView.getAdapter(view).findItem(card);
                            if (item == null) {
                                item = new LastPlayedList(card);
                            }
                        }
                        break;
                    case 8192:
                        if (OnlineSongCacheDao.getFavoriteCount() > 0 && card.isShow()) {
                            item = (SmartList) MainView.getAdapter(view).findItem(card);
                            if (item == null) {
                                item = new FavoriteOnlineSongsList(card);
                            }
                        }
                        break;
                    case 8:
                        if (SongDao.getPlayedSongCount() > 0 && card.isShow()) {
                            item = (SmartList) MainView.getAdapter(view).findItem(card);
                            if (item == null) {
                                item = new MostPlayedList(card);
                            }
                        }
                        break;
                    case 2048:
                        // Counted per playlist, using the card's id.
                        if (PlaylistSongDao.countSongsInPlaylist(card.getId()) > 0 && card.isShow()) {
                            item = (SmartList) MainView.getAdapter(view).findItem(card);
                            if (item == null) {
                                item = new PlaylistSongList(card);
                            }
                        }
                        break;
                    case 4096:
                        // Recommended songs need no count check, only the shown flag.
                        if (card.isShow()) {
                            item = (SmartList) MainView.getAdapter(view).findItem(card);
                            if (item == null) {
                                item = new RecommendSongsList(card);
                            }
                        }
                        break;
            }
            if (item != null) {
                int currentFlag = card.getMenuType();
                // Example: flags 6 with a type-4 card gives 6 & 4 = 4, so show is true; with a
                // type-1 card, 6 & 1 = 0, so show is false.
                boolean show = (this.flags & currentFlag) > 0;
                // Flags only ever enable an item; an item already enabled, or one whose bit is
                // clear, is left as it is.
                if (!item.isEnabled() && show) {
                    item.setEnabled(true);
                }
                item.setListener(MainView.getCallback(view));
                item.setClickListener(MainView.getItemClickListener(view));
                item.setLongClickListener(MainView.getItemLongClickListener(view));
                items.add(item);
            }
        }

        // Appended after the cards, so it is always last, even when no card qualifies.
        ClickableMenuItem menuItem = new ClickableMenuItem();
        menuItem.setClickListener(MainView.getActionBarClickListener(view));
        items.add(menuItem);
    }

    @Override
    public void onComplete() {
        MainView.getAdapter(view).setItems(items);
    }
}
