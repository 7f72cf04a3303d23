package com.belvaria.mxmusicplayer;

import android.support.v4.app.FragmentActivity;

/**
 * Base class of the app's activities, over the support library's FragmentActivity.
 */
public class MusicHost extends FragmentActivity {
}
