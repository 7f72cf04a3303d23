/*
 * Holds the playback queue: an ordered song list, a shuffled copy of the same items, the selected
 * position and the play mode, and works out which song comes next or before in each mode. The
 * index is a position in songs, not in shuffledSongs. In SHUFFLE mode the neighbor is found in
 * shuffledSongs and mapped back to its position in songs. Methods that move the selection first
 * record the outgoing song through rememberCurrent, which is what getLastPlayed reports. Listeners
 * are told when a removal leaves the queue empty.
 */
package com.belvaria.mxmusicplayer;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayQueue2 {
    /**
     * The song that was selected before the latest change of selection, as recorded by
     * rememberCurrent.
     */
    private MediaItem currentSong;
    /**
     * Position in songs of the selected song, in every mode. A value outside the list makes
     * getSelectedSong return null.
     */
    private int index = 0;
    /**
     * removeSong notifies these when the queue becomes empty. The copy-on-write list iterates over
     * a snapshot, so a listener can be added or removed during a notification.
     */
    public List<QueueEmptyListener> listeners = new CopyOnWriteArrayList<>();
    private PlayMode playMode = PlayMode.LIST;
    /**
     * Same items as songs in random order. reshuffle rebuilds it, and insertNext, addSong and
     * removeSong keep it in step with songs.
     */
    private List<MediaItem> shuffledSongs = new CopyOnWriteArrayList<>();
    private List<MediaItem> songs = new CopyOnWriteArrayList<>();

    public PlayQueue2() {
        // A stored code that is not known falls back to LIST through fromCode.
        this.playMode = PlayMode.fromCode(AppSettings.getPlayMode());
    }

    /**
     * Stores the selected song as the previous one when it differs from the song about to be
     * selected. Passing null stores any selected song, which is what nextSong and previousSong do
     * before the index moves. Example: with B selected, selectSong(C) stores B, while
     * selectSong(B) stores nothing.
     */
    private void rememberCurrent(MediaItem mediaItem) {
        MediaItem selectedSong = getSelectedSong();
        if (selectedSong != null && !selectedSong.equals(mediaItem)) {
            if (this.currentSong == null || !selectedSong.equals(this.currentSong)) {
                this.currentSong = selectedSong;
            }
        }
    }

    public PlayMode getPlayMode() {
        return this.playMode;
    }

    /**
     * Steps through LIST, SONG_REPEAT, LIST_REPEAT and SHUFFLE, then back to LIST. Entering
     * SHUFFLE reshuffles, so the new order starts at the selected song. The mode is not saved
     * here; PlaybackBinder.cycleRepeatMode saves it.
     */
    public PlayMode cyclePlayMode() {
        PlayMode newMode;
        switch (this.playMode) {
            case LIST:
                newMode = PlayMode.SONG_REPEAT;
                break;
            case SONG_REPEAT:
                newMode = PlayMode.LIST_REPEAT;
                break;
            case LIST_REPEAT:
                newMode = PlayMode.SHUFFLE;
                reshuffle();
                break;
            case SHUFFLE:
                newMode = PlayMode.LIST;
                break;
            default:
                newMode = PlayMode.LIST;
                break;
        }
        this.playMode = newMode;
        return newMode;
    }

    /**
     * Unlike cyclePlayMode, switching to SHUFFLE here does not reshuffle, so the current shuffled
     * order is kept.
     */
    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    // Keeps the selected song at the front of the new shuffled order.
    private synchronized void reshuffle() {
        // An empty queue leaves the old shuffled order as it is.
        if (this.songs.size() == 0) {
            return;
        }
        this.shuffledSongs.clear();
        this.shuffledSongs.addAll(this.songs);
        Collections.shuffle(this.shuffledSongs, new Random(System.currentTimeMillis()));
        MediaItem selectedSong = getSelectedSong();
        if (selectedSong != null) {
            this.shuffledSongs.remove(selectedSong);
            this.shuffledSongs.add(0, selectedSong);
        }
    }

    /**
     * The list is copied in only when the queue is empty or its contents differ element by
     * element. Either way the index moves to mediaItem (0 if it is absent) and the shuffled order
     * is rebuilt, whatever the mode.
     */
    public synchronized void setSongs(List<? extends MediaItem> list, MediaItem mediaItem) {
        rememberCurrent(mediaItem);
        if (this.songs.size() <= 0 || !this.songs.equals(list)) {
            this.songs.clear();
            this.songs.addAll(list);
            setIndexTo(mediaItem);
            reshuffle();
        } else {
            setIndexTo(mediaItem);
            reshuffle();
        }
    }

    /**
     * Records the outgoing song before the index moves, so getLastPlayed reports it.
     */
    public synchronized void selectSong(MediaItem mediaItem) {
        rememberCurrent(mediaItem);
        setIndexTo(mediaItem);
    }

    /**
     * userInitiated is true for a skip by the user and false for the automatic advance at the end
     * of a song. Returns null when the new index is outside the list, as it is for an empty queue.
     */
    public MediaItem nextSong(boolean userInitiated) {
        rememberCurrent(null);
        this.index = computeNextIndex(userInitiated);
        return isValidIndex(this.index) ? this.songs.get(this.index) : null;
    }

    public MediaItem previousSong(boolean userInitiated) {
        rememberCurrent(null);
        this.index = computePreviousIndex(userInitiated);
        return isValidIndex(this.index) ? this.songs.get(this.index) : null;
    }

    /**
     * Works out the neighbor the way a user skip would, without moving the index or recording a
     * previous song. In SHUFFLE mode this can still reshuffle when the selected song is first in
     * the shuffled order.
     */
    public MediaItem peekPrevious() {
        int idx = computePreviousIndex(true);
        return isValidIndex(idx) ? this.songs.get(idx) : null;
    }

    /**
     * Same as peekPrevious in the other direction. In SHUFFLE mode the shuffled order can be
     * rebuilt when the selected song is the last entry.
     */
    public MediaItem peekNext() {
        int idx = computeNextIndex(true);
        return isValidIndex(idx) ? this.songs.get(idx) : null;
    }

    public MediaItem getLastPlayed() {
        return this.currentSong;
    }

    /**
     * A song that is not in the queue, or null, selects position 0.
     */
    public void setIndexTo(MediaItem mediaItem) {
        this.index = this.songs.indexOf(mediaItem);
        this.index = this.index == -1 ? 0 : this.index;
    }

    public MediaItem getSelectedSong() {
        return isValidIndex(this.index) ? this.songs.get(this.index) : null;
    }

    private boolean isValidIndex(int idx) {
        return idx >= 0 && idx < this.songs.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<? extends MediaItem> getSongs() {
        return this.songs;
    }

    /**
     * True only in LIST mode on the final position, for example index 4 of 5 songs. It is the one
     * case in which PlaybackBinder.onCompletion stops instead of advancing.
     */
    public boolean isLastInList() {
        return this.playMode == PlayMode.LIST && this.index == this.songs.size() + -1;
    }

    /**
     * Places the item right after the selected song in both lists. Nothing happens if the item
     * already is the selected song. If it is elsewhere in the queue it is removed first, and that
     * can shift the index. Example: songs A, B, C with C selected; inserting A removes it, the
     * index drops to 1, and A lands at the end, giving B, C, A. If the selected song is missing
     * from shuffledSongs, indexOf returns -1 and the item goes to the front of that list.
     */
    public synchronized void insertNext(MediaItem mediaItem) {
        if (this.songs.size() == 0) {
            this.index = 0;
            this.songs.add(this.index, mediaItem);
            this.shuffledSongs.add(mediaItem);
        } else {
            MediaItem mediaItem2 = this.songs.get(this.index);
            if (this.index >= this.songs.size() || !mediaItem.equals(mediaItem2)) {
                if (this.songs.contains(mediaItem)) {
                    removeSong(mediaItem);
                }
                this.songs.add(this.index + 1, mediaItem);
                this.shuffledSongs.add(this.shuffledSongs.indexOf(mediaItem2) + 1, mediaItem);
            }
        }
    }

    /**
     * Each song is inserted right after the selected one, so the batch comes out reversed: adding
     * X and then Y after the selected song S gives S, Y, X.
     */
    public void addSongs(List<SongItem3> songItem3s) {
        for (SongItem3 songItem3 : songItem3s) {
            insertNext(songItem3);
        }
    }

    /**
     * Appends to the end of both lists and skips a song that is already queued, so this path adds
     * no duplicates.
     */
    public synchronized void addSong(SongItem3 songItem3) {
        if (this.songs.size() == 0) {
            this.index = 0;
            this.songs.add(this.index, songItem3);
            this.shuffledSongs.add(songItem3);
        } else if (!this.songs.contains(songItem3)) {
            this.songs.add(songItem3);
            this.shuffledSongs.add(songItem3);
        }
    }

    /**
     * Holds the queue lock for the whole batch, so other synchronized calls cannot run between the
     * additions.
     */
    public synchronized void addSongsSync(List<SongItem3> songItem3s) {
        for (SongItem3 songItem3 : songItem3s) {
            addSong(songItem3);
        }
    }

    /**
     * A song that is not queued is ignored. Removing a song before the selected one shifts the
     * index down, so the same song stays selected. Removing the selected song keeps its position
     * only if at least two songs remain from there on; otherwise the index goes to 0. Example: in
     * A, B, C, D with B selected, removing B selects C, but in A, B, C removing B selects A.
     */
    public void removeSong(MediaItem mediaItem) {
        if (this.songs.contains(mediaItem)) {
            int index = this.songs.indexOf(mediaItem);
            this.songs.remove(mediaItem);
            this.shuffledSongs.remove(mediaItem);
            if (index == this.index) {
                this.index = this.index + 1 < this.songs.size() ? this.index : 0;
            } else if (index < this.index) {
                this.index--;
            }
            if (this.songs.size() == 0) {
                for (QueueEmptyListener onListEmpty : this.listeners) {
                    onListEmpty.onQueueEmpty();
                }
            }
        }
    }

    /**
     * idx starts at 0, which is also the wrap-around target. LIST moves forward and wraps to 0
     * only on a user skip; an automatic advance at the end stays on the last song. SONG_REPEAT
     * keeps the same index on an automatic advance and steps forward with wrap on a user skip.
     * LIST_REPEAT steps forward and wraps. Example with 3 songs at index 2: LIST gives 0 for a
     * user skip and 2 for an automatic one, and LIST_REPEAT gives 0.
     */
    private int computeNextIndex(boolean userInitiated) {
        MediaItem nextSong;
        int idx = 0;
        switch (this.playMode) {
            case LIST:
                if (this.index < this.songs.size() - 1) {
                    idx = this.index + 1;
                } else if (!userInitiated) {
                    idx = this.songs.size() + -1;
                }
                break;
            case SONG_REPEAT:
                if (userInitiated) {
                    if (this.index < this.songs.size() - 1) {
                        idx = this.index + 1;
                    }
                } else {
                    idx = this.index;
                }
                break;
            case LIST_REPEAT:
                if (this.index < this.songs.size() - 1) {
                    idx = this.index + 1;
                }
                break;
            case SHUFFLE:
                // When the selected song is the last shuffled entry, reshuffling moves it to the
                // front, and the walk goes on at position 1 of the fresh order. With a single song
                // the result stays 0, so that song plays again.
                int indexShuffled = this.shuffledSongs.indexOf(getSelectedSong());
                if (indexShuffled == this.shuffledSongs.size() - 1) {
                    reshuffle();
                    indexShuffled = this.shuffledSongs.indexOf(getSelectedSong());
                }
                if (indexShuffled < this.shuffledSongs.size() - 1) {
                    idx = indexShuffled + 1;
                }
                // Mapped back so that index stays a position in songs. An empty queue has no
                // entry, and the -1 that indexOf(null) gives reads as no song.
                nextSong = idx < this.shuffledSongs.size() ? this.shuffledSongs.get(idx) : null;
                idx = this.songs.indexOf(nextSong);
                break;
            default:
                break;
        }
        return idx;
    }

    /**
     * Mirrors computeNextIndex going backwards. In LIST a user step back from the first song wraps
     * to the last one, while an automatic step stays at 0. SONG_REPEAT repeats on automatic calls
     * and steps back with wrap on user calls, and LIST_REPEAT wraps from 0 to the last song.
     * Example with 3 songs at index 0: LIST gives 2 for the user and 0 for an automatic call.
     */
    private int computePreviousIndex(boolean userInitiated) {
        MediaItem prevSong;
        int idx = 0;
        switch (this.playMode) {
            case LIST:
                if (this.index > 0) {
                    idx = this.index - 1;
                } else if (userInitiated) {
                    idx = this.songs.size() - 1;
                }
                break;
            case SONG_REPEAT:
                if (userInitiated) {
                    if (this.index > 0) {
                        idx = this.index - 1;
                    } else {
                        idx = this.songs.size() - 1;
                    }
                } else {
                    idx = this.index;
                }
                break;
            case LIST_REPEAT:
                if (this.index > 0) {
                    idx = this.index - 1;
                } else {
                    idx = this.songs.size() - 1;
                }
                break;
            case SHUFFLE:
                // When the selected song is first in the shuffled order, reshuffling puts it first
                // again and the step takes the last entry of the new order. The position read
                // before the reshuffle is still 0, which matches where the selected song ends up.
                int indexShuffled = this.shuffledSongs.indexOf(getSelectedSong());
                if (indexShuffled == 0) {
                    reshuffle();
                }
                if (indexShuffled > 0) {
                    indexShuffled--;
                } else {
                    indexShuffled = this.shuffledSongs.size() - 1;
                }
                // An empty queue gives -1 here, so prevSong is null and the index becomes -1,
                // which reads as no song.
                prevSong = indexShuffled >= 0 ? this.shuffledSongs.get(indexShuffled) : null;
                idx = this.songs.indexOf(prevSong);
                break;
            default:
                break;
        }
        return idx;
    }
}
