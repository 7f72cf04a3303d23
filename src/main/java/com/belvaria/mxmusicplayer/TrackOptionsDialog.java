/*
 * Builds a vertical list of text rows: a bold header with the song title that takes no clicks,
 * then seven option rows tagged 0 to 6. In onClick the tag picks the SongActions call, so the row
 * order in the constructor and the switch cases must stay in step. A listener set through
 * setClickListener gets the tapped row before the action runs.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

/**
 * The song's options menu. A tap on an option first tells the click listener (which closes the
 * menu's dialog), then runs the option through SongActions.
 */
public class TrackOptionsDialog extends LinearLayout implements View.OnClickListener {
    private final SongItem3 song;
    private View.OnClickListener clickListener;

    public TrackOptionsDialog(Context context, SongItem3 song) {
        super(context);
        this.song = song;
        setOrientation(VERTICAL);
        // Tag -1 keeps the header out of click handling, so the switch never sees it.
        TextView header = addRow(song.title, -1);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        addRow("Play next", 0);
        addRow("Add to queue", 1);
        addRow(context.getText(R.string.add_to_playlist), 2);
        addRow(context.getText(R.string.song_detail_title), 3);
        addRow("Set as ringtone", 4);
        addRow("Share", 5);
        addRow(context.getText(R.string.delete), 6);
    }

    private TextView addRow(CharSequence text, int option) {
        TextView row = new TextView(getContext());
        // This is 16 dp converted with the display density, applied on all four sides.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // The one-argument setTextSize is in sp.
        row.setTextSize(16);
        row.setText(text);
        row.setTag(option);
        if (option >= 0) {
            row.setOnClickListener(this);
        }
        addView(row);
        return row;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The outer listener receives the tapped row view, whose Integer tag names the option.
            clickListener.onClick(v);
        }
        Context context = getContext();
        // addRow stored the tag as a boxed Integer. A tag outside 0 to 6 matches no case and
        // nothing happens.
        switch ((Integer) v.getTag()) {
            case 0:
                SongActions.playNext(context, song);
                break;
            case 1:
                SongActions.addToQueue(context, song);
                break;
            case 2:
                SongActions.addToPlaylist(context, song);
                break;
            case 3:
                SongActions.showSongDetail(context, song);
                break;
            case 4:
                SongActions.setAsRingtone(context, song);
                break;
            case 5:
                SongActions.shareSong(context, song);
                break;
            case 6:
                SongActions.confirmDelete(context, song);
                break;
        }
    }
}
