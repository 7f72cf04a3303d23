package com.belvaria.mxmusicplayer;

import java.io.IOException;

class FetchCallback implements HttpCallback {
    ResultCallback callback;
    HttpFetcher fetcher;

    @Override
    public void onFailure(HttpCall httpCall, IOException exception) {
        Logger.error(HttpFetcher.TAG, "okhttp.enqueue.onFailure, " + Logger.stackTraceOf(exception));
        this.callback.onResult(null);
    }

    @Override
    public void onResponse(HttpCall httpCall, HttpResponse httpResponse) {
        this.callback.onResult(this.fetcher.parser.parse(httpResponse));
    }
}
