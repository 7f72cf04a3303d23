package com.belvaria.mxmusicplayer;

/**
 * Resolves a URL into the one handed to the player.
 */
public interface UrlResolver {
    /**
     * Called from ResolveUrlTask.execute; a null or empty result means nothing gets prepared.
     */
    String resolve(String url);
}
