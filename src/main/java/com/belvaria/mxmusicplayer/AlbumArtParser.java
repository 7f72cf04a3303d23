/*
 * Reads an HTTP response body as JSON and returns the URL of the largest image it lists, or null.
 * The JSON holds a track, artist or album object. The image array is taken from whichever of those
 * is found first. Each entry is then ranked by its size label, and the best entry's text is
 * returned.
 */
package com.belvaria.mxmusicplayer;

import okhttp3.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumArtParser implements ResponseParser {
    private static final String TAG = "AlbumArtParser";
    /**
     * Size labels from smallest to largest; the array index of a label is its rank.
     */
    private String[] sizes = {"small", "medium", "large", "extralarge", "mega"};

    @Override
    public Object parse(Response httpResponse) {
        String body;
        try {
            // A failed body read is logged and treated as no body, so parse returns null.
            body = httpResponse.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            body = null;
        }
        if (body != null) {
            return parseAlbumJson(body);
        }
        return null;
    }

    private String parseAlbumJson(String json) {
        JSONArray images = null;
        try {
            JSONObject root = new JSONObject(json);
            // The keys are tried in the order track, artist, album. A track without an album
            // yields no images, even if other keys are present.
            if (root.has("track")) {
                JSONObject track = root.getJSONObject("track");
                if (track.has("album")) {
                    images = track.getJSONObject("album").getJSONArray("image");
                }
            } else if (root.has("artist")) {
                images = root.getJSONObject("artist").getJSONArray("image");
            } else if (root.has("album")) {
                images = root.getJSONObject("album").getJSONArray("image");
            }
            if (images != null) {
                return pickImageUrl(images);
            }
            return null;
        } catch (Exception e) {
            Logger.error(TAG, Logger.stackTraceOf(e));
            return null;
        }
    }

    // Returns the URL of the largest image; on equal sizes the later entry wins.
    private String pickImageUrl(JSONArray images) {
        int bestIndex = -1;
        int bestRank = -1;
        try {
            for (int index = 0; index < images.length(); index++) {
                int rank = sizeRank(images.getJSONObject(index).getString("size"));
                // An unknown label ranks -1, which still beats the starting rank of -1. If every
                // label is unknown, the last entry is picked. For sizes small, large and medium,
                // the ranks are 0, 2 and 1, so index 1 wins.
                if (bestRank <= rank) {
                    bestIndex = index;
                    bestRank = rank;
                }
            }
            if (bestIndex != -1) {
                return images.getJSONObject(bestIndex).getString("#text");
            }
        } catch (Exception e) {
            Logger.error(TAG, Logger.stackTraceOf(e));
        }
        return null;
    }

    /**
     * Returns the label's index in sizes, or -1 if the label is not listed.
     */
    private int sizeRank(String size) {
        for (int i = 0; i < this.sizes.length; i++) {
            if (this.sizes[i].equals(size)) {
                return i;
            }
        }
        return -1;
    }
}
