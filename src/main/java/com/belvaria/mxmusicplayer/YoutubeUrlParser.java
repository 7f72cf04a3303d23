/*
 * Finds the quoted value of the first data-youtube-url attribute in an HTML response body. It
 * returns null when the body cannot be read and an empty string when the attribute or its quotes
 * are missing.
 */
package com.belvaria.mxmusicplayer;

import okhttp3.Response;

import java.io.IOException;

public class YoutubeUrlParser implements ResponseParser {
	@Override
	public Object parse(Response data) {
		String str = null;
		try {
			 str = data.body().string();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (str != null) {
			return extractYoutubeUrl(str);
		}
		return null;
	}
	private String extractYoutubeUrl(String youtubeContent) {
		String flag = " data-youtube-url=";
		// The marker includes a leading space, so the attribute must follow a space in the markup.
		int index = youtubeContent.indexOf(flag);
		String youtubeUrl = "";
		if (index != -1) {
			//获取到data-youtube-url=" ，偏移到youtubeUrl的开始" 号上
			int start = index + flag.length();
			int end = 0;
			start = youtubeContent.indexOf("\"", start);
			if (start != -1) {
				//去掉开始" 号
				start += 1;
				end = youtubeContent.indexOf("\"", start);
				if (end != -1) {
					// For the text data-youtube-url="abc" the quotes found bound abc, which is
					// returned without them.
					youtubeUrl = youtubeContent.substring(start, end);
				}
			}
		}
		return youtubeUrl;
	}
}
