/*
 * Runs blocking HTTP GET requests through one shared client and turns each response into a value
 * with its parser.
 */
package com.belvaria.mxmusicplayer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpFetcher {
    public static final String TAG = "HttpFetcher";
    private static OkHttpClient client = new OkHttpClient();

    ResponseParser parser;

    HttpFetcher(ResponseParser responseParser) {
        this.parser = responseParser;
    }

    /**
     * Creates the shared client again if it has been cleared.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private Request buildRequest(String url) {
        return new Request.Builder().url(url).build();
    }

    /**
     * The parser's result is cast to T without a check, so a type mismatch shows up only where the
     * caller assigns it.
     */
    public <T> T fetch(String url) {
        try {
            Logger.error(TAG, "url=" + url);
            return (T) this.parser.parse(getClient().newCall(buildRequest(url)).execute());
        } catch (Throwable throwable) {
            Logger.error(TAG, "execute.url=" + url + ", " + Logger.stackTraceOf(throwable));
            return null;
        }
    }
}
