/*
 * Asks for a new playlist name in an input dialog on the customization screen; the entered text
 * goes to NewPlaylistInputListener, which queues the creation.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.R;
import com.vallaria.musicplayer.main.HomeDefineActivity;

public class NewPlaylistClickListener implements View.OnClickListener {

    final HomeDefineActivity activity;

    public NewPlaylistClickListener(HomeDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogBuilder(activity).setTitle(R.string.new_playlist).setInput(R.string.home_define_input_new_playist_name, 0, false,
                new NewPlaylistInputListener(this)).show();
    }
}
