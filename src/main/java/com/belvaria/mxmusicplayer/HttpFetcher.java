package com.belvaria.mxmusicplayer;

/**
 * Runs a blocking request and turns the response into a value with its ResponseParser.
 */
public class HttpFetcher {
    public static final String TAG = "bzj";
    private static HttpClient client = new HttpClient();

    ResponseParser parser;

    HttpFetcher(ResponseParser responseParser) {
        this.parser = responseParser;
    }

    private static HttpClient getClient() {
        if (client == null) {
            client = new HttpClient();
        }
        return client;
    }

    private HttpRequest buildRequest(String url) {
        return new HttpRequestBuilder().url(url).build();
    }

    /**
     * Any failure, parse errors included, is logged and yields null, so callers must handle null.
     * The cast to T is unchecked.
     */
    public <T> T fetch(String url) {
        try {
            Logger.error("df", "url=" + url);
            return (T) this.parser.parse(getClient().newCall(buildRequest(url)).execute());
        } catch (Throwable throwable) {
            Logger.error(TAG, "execute.url=" + url + ", " + Logger.stackTraceOf(throwable));
            return null;
        }
    }
}
