/*
 * Ends the HomeDefineActivity it was built with when its view is clicked; no card data is saved
 * here.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.main.HomeDefineActivity;

public class FinishClickListener implements View.OnClickListener {

    final HomeDefineActivity activity;

    public FinishClickListener(HomeDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
