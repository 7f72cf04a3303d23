/*
 * Sets the top margin of an activity's content once its title bar has been laid out. The margin is
 * 0 when the launching intent asks for fullscreen content, and the bar's height otherwise.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class ActionBarOffsetTask implements Runnable {
    final BaseActionBarActivity activity;
    final View contentView;

    ActionBarOffsetTask(BaseActionBarActivity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    @Override
    public void run() {
        // The extras are non-null here because adjustContentOffset only posts this task when they
        // exist.
        boolean fullscreenContent = activity.getIntent().getExtras().getBoolean("fullscreen_content", false);

        int topMargin = fullscreenContent ? 0 : activity.titleActionBar.getHeight();
        AppUtils.setViewTopMargin(contentView, topMargin);
    }
}
