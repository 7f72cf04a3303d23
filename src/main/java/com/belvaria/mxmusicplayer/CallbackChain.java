/*
 * Completion listener that runs the wrapped listener, if any, and then starts one more media scan
 * whose results EmptyScanListener ignores.
 */
package com.belvaria.mxmusicplayer;

final class CallbackChain implements OnCompleteListener2 {
    final OnCompleteListener2 callback;

    CallbackChain(OnCompleteListener2 listener) {
        this.callback = listener;
    }

    @Override
    public void onComplete() {
        if (callback != null)
            callback.onComplete();
        MediaQuery.scanMedia(new MediaFilter(), new EmptyScanListener(this));
    }
}
