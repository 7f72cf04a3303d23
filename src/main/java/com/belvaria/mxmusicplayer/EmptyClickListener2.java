/*
 * Ignores every click; BaseActionBar uses it as the home button's default listener.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {

    final BaseActionBar owner;

    EmptyClickListener2(BaseActionBar view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }
}
