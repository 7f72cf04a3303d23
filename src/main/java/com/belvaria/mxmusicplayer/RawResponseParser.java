package com.belvaria.mxmusicplayer;

/**
 * Returns the HttpResponse itself and leaves reading the body to the caller.
 */
public class RawResponseParser implements ResponseParser {
    @Override
    public Object parse(HttpResponse httpResponse) {
        return passThrough(httpResponse);
    }

    public HttpResponse passThrough(HttpResponse httpResponse) {
        return httpResponse;
    }
}
