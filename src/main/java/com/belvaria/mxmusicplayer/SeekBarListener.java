/*
 * Seeks playback only when the user releases the seek bar, using the bar's progress as the target.
 * Progress changes while dragging are ignored.
 */
package com.belvaria.mxmusicplayer;

import android.widget.SeekBar;

import com.vallaria.musicplayer.NowPlayingActivity;

/**
 * @describe 播放进度改变监听器
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final NowPlayingActivity activity;
    public  SeekBarListener(NowPlayingActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress value is passed to seekTo unchanged, with no scaling.
        PlayerManager2.getInstance().seekTo(seekBar.getProgress());
    }
}
