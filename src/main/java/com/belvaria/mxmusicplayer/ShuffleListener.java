/*
 * Starts a ShuffleTask on each pull-to-refresh of the main view, passing the refresh layout so the
 * task can end the refresh when done.
 */
package com.belvaria.mxmusicplayer;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallaria.musicplayer.main.MainView;

public class ShuffleListener implements OnRefreshListener {

    final MainView view;

    public ShuffleListener(MainView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        TaskRunner.execute(new ShuffleTask(this, layout));
    }
}
