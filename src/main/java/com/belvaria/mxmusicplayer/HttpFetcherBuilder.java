/*
 * Creates HttpFetcher instances; unless another parser is set, they use a RawResponseParser.
 */
package com.belvaria.mxmusicplayer;

public class HttpFetcherBuilder {
    private ResponseParser parser = new RawResponseParser();

    /**
     * A null parser is ignored, so the previous one stays.
     */
    public HttpFetcherBuilder setParser(ResponseParser responseParser) {
        if (responseParser != null) {
            this.parser = responseParser;
        }
        return this;
    }

    public HttpFetcher build() {
        return new HttpFetcher(this.parser);
    }
}
