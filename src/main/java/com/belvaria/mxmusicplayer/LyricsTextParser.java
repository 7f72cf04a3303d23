/*
 * Pulls lyrics text from a lyrics page's HTML. It scans for each lyrics content span and joins
 * their inner text with newlines. It returns an empty string when no span is found, and null when
 * the body can't be read.
 */
package com.belvaria.mxmusicplayer;

import okhttp3.Response;

import java.io.IOException;

public class LyricsTextParser implements ResponseParser {
    @Override
    public Object parse(Response httpResponse) {
        return parseResponse(httpResponse);
    }

    public String parseResponse(Response httpResponse) {
        String body;
        try {
            body = httpResponse.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            body = null;
        }
        if (body != null) {
            return extractLyrics(body);
        }
        return null;
    }

    // Joins the text of every lyrics content span, one span per line.
    private String extractLyrics(String html) {
        String lyrics = "";
        int from = 0;
        while (true) {
            int start = html.indexOf("<span class=\"lyrics__content", from);
            if (start == -1) {
                return lyrics;
            }
            // The search for the closing ">" starts after the marker, so marker classes with a
            // longer suffix still work.
            int tagEnd = html.indexOf(">", "<span class=\"lyrics__content".length() + start);
            if (tagEnd == -1) {
                // With no closing ">" or "</span>", the search moves past the marker so the loop
                // keeps advancing.
                from += "<span class=\"lyrics__content".length();
            } else {
                int contentStart = tagEnd + 1;
                int end = html.indexOf("</span>", contentStart);
                if (end == -1) {
                    from += "<span class=\"lyrics__content".length();
                } else {
                    if (lyrics.length() > 0) {
                        lyrics = lyrics + "\n";
                    }
                    // The text between the tag and the first "</span>" is copied unchanged, nested
                    // markup included. For example, two spans holding "Line one" and "Line two"
                    // yield "Line one\nLine two".
                    lyrics = lyrics + html.substring(contentStart, end);
                    from = end;
                }
            }
        }
    }
}
