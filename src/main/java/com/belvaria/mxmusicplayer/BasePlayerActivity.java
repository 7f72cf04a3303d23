package com.belvaria.mxmusicplayer;

/**
 * Base of the list screens that show the playing song in their action bar (the spinning artwork
 * of BaseActionBar). It draws the themed background and binds the play service through
 * BaseBackgroundActivity; subclasses answer onPlayServiceBound.
 */
public abstract class BasePlayerActivity extends BaseBackgroundActivity {
}
