/*
 * Public, shared array of dot-prefixed lowercase file extensions for audio formats, one entry per
 * format.
 */
package com.belvaria.mxmusicplayer;

public class AudioFormats {
	public static String[] extensions = new String[]{
		".mp3",
		".wma",
		".ape",
		".flac",
		".aac",
		".m4a",
		".ogg",
		".wav",
		".amr",
		".mp2",
		".3gpp",
		".ac3",
		".mpa",
		".m1a",
		".m2a",
		".mka",
		".ra",
		".mpc",
		".mod",
		".dts",
		".wv",
		".tak"
	};
}
