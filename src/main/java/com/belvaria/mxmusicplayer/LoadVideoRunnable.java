/*
 * Runnable that asks the player page to load a video by running a loadVideo JavaScript call on its
 * owner, e.g. loadVideo('abc', 0.0, true).
 */
package com.belvaria.mxmusicplayer;

class LoadVideoRunnable implements Runnable {

    final YoutubePlayerView owner;

    final String videoId;

    final float startSeconds;

    final boolean autoPlay;

    LoadVideoRunnable(YoutubePlayerView owner, String videoId, float startSeconds, boolean autoPlay) {
        this.owner = owner;
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        this.autoPlay = autoPlay;
    }

    @Override
    public void run() {
        owner.loadUrl("javascript:loadVideo(" + toJsStringLiteral(this.videoId) + ", " + this.startSeconds + ", " + this.autoPlay + ")");
    }

    /**
     * Wraps the value in single quotes and keeps only ASCII letters, digits, '-' and '_'. Every
     * other char becomes a backslash, a 'u' and four hex digits, so a space turns into the six
     * characters backslash, u, 0, 0, 2, 0. A null value becomes 'null'.
     */
    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }
}
