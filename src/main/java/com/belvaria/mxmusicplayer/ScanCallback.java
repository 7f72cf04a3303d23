/*
 * Receives a scan's progress and final songs: onPathScanned once per row in FastScanTask, and
 * onSongsLoaded with the finished list.
 */
package com.belvaria.mxmusicplayer;

import java.util.List;

public interface ScanCallback {

	public void onPathScanned(String path);
	public void onSongsLoaded(List<SongItem3> songs);

}
