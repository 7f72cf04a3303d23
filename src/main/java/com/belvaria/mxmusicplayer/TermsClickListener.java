/*
 * Opens the terms-of-service page in WebViewActivity when the navigation view's terms entry is
 * clicked; the page address is a fixed string.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.base.WebViewActivity;
import com.vallaria.musicplayer.main.NavigationView;

public class TermsClickListener implements View.OnClickListener {

    final NavigationView view;

    public TermsClickListener(NavigationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.start(view.getContext(), "https://firebasestorage.googleapis.com/v0/b/sample-app.appspot.com/o/Terms%20of%20Service.html?alt=media&token=YOUR_DOWNLOAD_TOKEN");
    }
}
