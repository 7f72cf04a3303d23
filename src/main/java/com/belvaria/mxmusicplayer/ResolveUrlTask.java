/*
 * execute resolves the URL through the controller's UrlResolver. onComplete then either prepares
 * the player with the result and the saved autoPlay flag or, if the result is null or empty, calls
 * the controller's onPause.
 */
package com.belvaria.mxmusicplayer;

class ResolveUrlTask extends Task {

    private String resolvedUrl;
    final PlaybackController owner;
    final String url;
    final boolean autoPlay;

    ResolveUrlTask(PlaybackController owner, String url, boolean autoPlay) {
        this.owner = owner;
        this.url = url;
        this.autoPlay = autoPlay;
    }

    @Override
    public void execute() {
        resolvedUrl = owner.urlResolver.resolve(url);
    }

    @Override
    public void onComplete() {
        if (AppUtils.isNullOrEmpty(resolvedUrl)) {
            owner.onPause();
        } else {
            owner.player.prepare(resolvedUrl, autoPlay);
        }
    }
}
