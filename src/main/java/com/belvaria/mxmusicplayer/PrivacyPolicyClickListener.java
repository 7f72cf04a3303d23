/*
 * Click handler that opens the privacy policy page in WebViewActivity, using the context of the
 * NavigationView it was built with. The page address is fixed in the code.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

import com.vallaria.musicplayer.base.WebViewActivity;
import com.vallaria.musicplayer.main.NavigationView;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    final NavigationView navigationView;

    public PrivacyPolicyClickListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.start(navigationView.getContext(), "https://firebasestorage.googleapis.com/v0/b/music-app.example/o/Privacy%20Policy.html?alt=media&token=YOUR_STORAGE_TOKEN");
    }
}
