package com.belvaria.mxmusicplayer;

import okhttp3.Response;

/**
 * Returns the Response itself and leaves reading the body to the caller.
 */
public class RawResponseParser implements ResponseParser {
    @Override
    public Object parse(Response httpResponse) {
        return passThrough(httpResponse);
    }

    public Response passThrough(Response httpResponse) {
        return httpResponse;
    }
}
