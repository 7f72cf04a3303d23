/*
 * Parses a JSON response listing tracks into a list of SongItem3, each given a new online song id.
 * The root object can hold the list under "tracks", "toptracks" or "similartracks"; each track
 * needs a name, URL, artist name and cover image. The cover chosen is the largest listed size.
 * Failures at any level are logged and give an empty list or a skipped track rather than an
 * exception.
 */
package com.belvaria.mxmusicplayer;

import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackListParser implements ResponseParser {
	private static final String TAG = "TrackListParser";
	private String[] SIZES = {"small", "medium", "large", "extralarge", "mega"};

	@Override
	public Object parse(Response data) {	
		String str = null;
		try {
			// If the body cannot be read, str stays null, parsing then fails inside the catch-all
			// below, and an empty list is returned.
			str = data.body().string();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return parseTracks(str);
	}

	private List<SongItem3> parseTracks(String str) {
		List<SongItem3> items = new ArrayList<SongItem3>();
		String key = "";
		try {
			JSONObject obj = new JSONObject(str);

			JSONObject container;
			// Keys are tried in this order, so a root holding both "tracks" and "toptracks" is
			// read from "tracks".
			if (obj.has("tracks")) {
				key = "GlobalTopTracks";
				container = obj.getJSONObject("tracks");
			} else if (obj.has("toptracks")) {
				key = "GeoTopTracks";
				container = obj.getJSONObject("toptracks");
			} else if (obj.has("similartracks")) {
				key = "similartracks";
				container = obj.getJSONObject("similartracks");
			} else {
				// An unrecognized root yields an empty list.
				return items;
			}
			Logger.error(TAG, "parse" + key + "....");
			JSONArray tracks = container.getJSONArray("track");
			Logger.error(TAG, "parse" + key + "....len="+ tracks.length());

			if (tracks != null && tracks.length() > 0) {
				SongItem3 song = null;
				for (int index = 0; index < tracks.length(); index++) {
					song = parseTrack(tracks.getJSONObject(index));
					// Tracks that fail validation come back as null and are left out, so the
					// result can be shorter than the JSON array.
					if (song != null) {
						items.add(song);
					}
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, Logger.stackTraceOf(e));
		}
		Logger.error(TAG, "parse" + key + "....result="+ items.size());

		return items;
	}

	private SongItem3 parseTrack(JSONObject track) {
		try {
			String name = track.getString("name");
			Logger.error(TAG, "parsetrack.songname=" + name);
			String path = track.getString("url");
			Logger.error(TAG, "parsetrack.url=" + path);
			String artist = track.getJSONObject("artist").getString("name");
			Logger.error(TAG, "parsetrack.artist=" + artist);
			String coverUrl = pickLargestImage(track.getJSONArray("image"));
			// A track is kept only if all four values are non-empty; a cover whose "#text" is
			// empty drops the track.
			if (AppUtils.isNullOrEmpty(name) || AppUtils.isNullOrEmpty(path) || AppUtils.isNullOrEmpty(artist) || AppUtils.isNullOrEmpty(coverUrl)) {
				return null;
			}

			// Each parsed track takes a fresh online id, so parsing the same response twice gives
			// different ids.
			return new SongItem3(AppSettings.nextOnlineSongId(), name, artist, path, coverUrl);
		} catch (Exception e) {
			Logger.error(TAG, Logger.stackTraceOf(e));
		}
		return null;
	}

	private String pickLargestImage(JSONArray images) {
		int largestIndex = -1;
		int largestSize = -1;
		String size;
		try {
			JSONObject obj = null;
			for (int i = 0; i < images.length(); i++) {
				obj = images.getJSONObject(i);
				size = obj.getString("size");
				int rank = sizeRank(size);
				// Using <= lets a later entry win a tie, and an unknown size (rank -1) still beats
				// the starting -1; e.g. small, large, medium picks large at index 1, and an array
				// of unknown sizes picks its last entry.
				if (largestSize <= rank) {
					largestSize = rank;
					largestIndex = i;
				}
			}
			// An empty image array leaves the index at -1 and returns null.
			if (largestIndex != -1) {
				return images.getJSONObject(largestIndex).getString("#text");
			}
		} catch (Exception e) {
			Logger.error(TAG, Logger.stackTraceOf(e));
		}
		return null;
	}

	/**
	 * Rank is the position in SIZES, from small at 0 to mega at 4, or -1 for any other label.
	 */
	private int sizeRank(String size) {
		for (int i = 0; i < SIZES.length; i++) {
			if (SIZES[i].equals(size)) {
				return i;
			}
		}
		return -1;
	}
}
