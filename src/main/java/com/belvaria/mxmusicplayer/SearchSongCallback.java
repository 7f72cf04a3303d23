/*
 * Receives the songs from a scan started for one file path and saves them. When the scanned file
 * is among them, it plays that file within its folder's songs through PlayScannedFolderCommand.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.musicplayer.RedirectionActivity;

import java.util.Iterator;
import java.util.List;

public class SearchSongCallback implements ScanCallback {
   final RedirectionActivity activity;
   final String songPath;

   public SearchSongCallback(RedirectionActivity activity, String songPath) {
      this.activity = activity;
      this.songPath = songPath;
   }

   @Override
   public void onSongsLoaded(List<SongItem3> list) {
      // A null or empty result does nothing: no songs are saved and nothing plays.
      if(list != null) {
         if(list.size() != 0) {
            SongDao.insertSongs(list);
            Iterator iterator = list.iterator();
            SongItem3 song = null;
			while (iterator.hasNext()) {
				SongItem3 candidate = (SongItem3) iterator.next();
				// Paths are compared exactly, and the first matching song wins.
				if (candidate.path.equals(this.songPath)) {
					song = candidate;
					break;
				}
			}

            // Play the found song within the songs of its folder
            if(song != null) {
               // Read after the insert above, so the folder list can contain the songs just saved.
               List<SongItem3> playList = SongRepository.getSongsByFolder(AppUtils.getParentDirectory(this.songPath));
               PlayerManager2.getInstance().withPlayer(new PlayScannedFolderCommand(this, playList, song));
            }
         }
      }
   }

   /**
    * Progress for each scanned path is ignored.
    */
   @Override
   public void onPathScanned(String path) {
   }
}
