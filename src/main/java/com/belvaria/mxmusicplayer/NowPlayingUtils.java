/*
 * Declares an empty final class with no members.
 */
package com.belvaria.mxmusicplayer;

public final class NowPlayingUtils {
}
