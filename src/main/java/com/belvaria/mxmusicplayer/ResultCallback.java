/*
 * A single-method callback that receives a result of type T; HTTP callers pass null when a fetch
 * fails.
 */
package com.belvaria.mxmusicplayer;

public interface ResultCallback<T> {
    void onResult(T t);
}
