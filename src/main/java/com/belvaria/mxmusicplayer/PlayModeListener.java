/*
 * Updates the play-mode button image each time the play mode changes, mapping each mode to its
 * drawable.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.NowPlayingActivity;
import com.vallaria.musicplayer.R;

/**
 * 播放模式改变监听器
 */
public class PlayModeListener implements PlayModeListener2 {


	final NowPlayingActivity activity;

	public PlayModeListener(NowPlayingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlayModeChanged(PlayMode mode) {
		// list_mode is the fallback for any mode that no case below matches.
		int resId = R.drawable.list_mode;
		switch (mode) {
			case LIST_REPEAT:
				resId = R.drawable.list_loop_mode;
				break;
			case SONG_REPEAT:
				resId = R.drawable.song_loop_mode;
				break;
			case SHUFFLE:
				resId = R.drawable.shuffle_mode;
				break;

			default:
				break;
		}
		NowPlayingActivity.getPlayModeButton(activity).setImageResource(resId);
	}

}
