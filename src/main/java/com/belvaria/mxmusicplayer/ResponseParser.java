/*
 * Turns an OkHttp response into a parsed result whose type each implementation decides.
 */
package com.belvaria.mxmusicplayer;

import okhttp3.Response;

public interface ResponseParser {
	public Object parse(Response data);
}
