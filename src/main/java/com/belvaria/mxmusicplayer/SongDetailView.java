/*
 * A selectable text view that setSong fills with labelled lines built by string concatenation.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.widget.TextView;

/**
 * The song's tags and file facts, one per line.
 */
public class SongDetailView extends TextView {

    public SongDetailView(Context context) {
        super(context);
        // This is 20 dp in pixels for the sides and half that for top and bottom. At density 2.0
        // that is 40 px and 20 px.
        int padding = Math.round(20 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setLineSpacing(0, 1.3f);
        setTextIsSelectable(true);
    }

    public void setSong(SongItem3 song) {
        // Because plain concatenation is used, a null tag field shows as the word null instead of
        // failing.
        setText("Title: " + song.title
                + "\nArtist: " + song.artist
                + "\nAlbum: " + song.album
                + "\nDuration: " + AppUtils.formatDuration(song.duration)
                + "\nSize: " + AppUtils.formatSizeMb(song.size)
                + "\nBitrate: " + song.bitrate / 1000 + " kbps"
                + "\nPath: " + song.path);
    }
}
