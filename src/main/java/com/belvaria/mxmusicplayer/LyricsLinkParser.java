/*
 * Searches a lyrics site's search-result HTML for the link to the queried title and returns the
 * full lyrics URL, or null.
 */
package com.belvaria.mxmusicplayer;

import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LyricsLinkParser implements ResponseParser {
    private String query;

    @Override
    public Object parse(Response httpResponse) {
        return parseResponse(httpResponse);
    }

    public LyricsLinkParser(String query) {
        this.query = query;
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
            return extractUrl(body);
        }
        return null;
    }

    // Finds the artist path of the search result that links to the queried title.
    private String extractUrl(String html) {
        String encodedQuery;
        String artistPath = null;
        try {
            // URLEncoder encodes spaces as "+", which is turned into "-". So "hello world" becomes
            // "hello-world", and "rock & roll" becomes "rock-%26-roll".
            encodedQuery = URLEncoder.encode(this.query.trim(), "utf-8").replace("+", "-");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedQuery = null;
        }
        if (AppUtils.isNullOrEmpty(encodedQuery)) {
            return null;
        }
        // The query is matched literally, as the last segment of a /lyrics/ link. The first
        // match's preceding non-space text is captured as the artist path.
        Matcher matcher = Pattern.compile("href=\"/lyrics/([\\S]*)/".concat(Pattern.quote(encodedQuery))).matcher(html);
        if (matcher.find() && matcher.groupCount() > 0) {
            artistPath = matcher.group(1);
        }
        if (!AppUtils.isNullOrEmpty(artistPath)) {
            return String.format(Locale.US, "https://www.musixmatch.com/lyrics/%s/%s", artistPath, encodedQuery);
        }
        // Reached only when no artist path was found, so it returns null.
        return artistPath;
    }
}
