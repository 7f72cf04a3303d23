/*
 * Holds the YoutubePlayerListener instances registered for a YoutubeWebView, in the order they
 * were added; duplicates are kept.
 */
package com.belvaria.mxmusicplayer;

import com.vallaria.coresdk.player.youtube.YoutubeWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListenerRegistry {
    final YoutubeWebView webView;

    private List<YoutubePlayerListener> listeners;

    public ListenerRegistry(YoutubeWebView webView) {
        this.webView = webView;
        this.listeners = new ArrayList<>();
    }

    public synchronized void addListener(YoutubePlayerListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Returns a read-only view of the live list, not a copy, so later additions show through it.
     */
    public List<YoutubePlayerListener> getListeners() {
        return Collections.unmodifiableList(this.listeners);
    }
}
