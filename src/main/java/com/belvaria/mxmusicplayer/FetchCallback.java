/*
 * An asynchronous HTTP callback that passes the fetcher's parsed result, or null on failure, to a
 * ResultCallback. Both fields must be set before the call completes.
 */
package com.belvaria.mxmusicplayer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

class FetchCallback implements Callback {
    ResultCallback callback;
    HttpFetcher fetcher;

    @Override
    public void onFailure(Call httpCall, IOException exception) {
        // On a network failure the error is logged, and the callback still runs, with null.
        Logger.error(HttpFetcher.TAG, "okhttp.enqueue.onFailure, " + Logger.stackTraceOf(exception));
        this.callback.onResult(null);
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) {
        // The fetcher's own parser turns the response into the result.
        this.callback.onResult(this.fetcher.parser.parse(httpResponse));
    }
}
