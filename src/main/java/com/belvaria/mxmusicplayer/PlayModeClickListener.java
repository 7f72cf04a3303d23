/*
 * Click handler that asks PlayerManager2 to cycle the repeat mode and ignores the mode it returns.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.NowPlayingActivity;

public class PlayModeClickListener implements View.OnClickListener {

    final NowPlayingActivity activity;


    public PlayModeClickListener(NowPlayingActivity activity) {
        this.activity = activity;
    }



    /**
     * Each click cycles the player's repeat mode.
     */
    @Override
    public void onClick(View v) {

        // With no player yet, this changes nothing and reports LIST.
        PlayerManager2.getInstance().cycleRepeatMode();
    }
}
