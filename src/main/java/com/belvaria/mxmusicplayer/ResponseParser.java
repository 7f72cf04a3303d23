package com.belvaria.mxmusicplayer;

/**
 * Callers must know which concrete type each parser returns and cast to it.
 */
public interface ResponseParser {
	public Object parse(HttpResponse data);
}
