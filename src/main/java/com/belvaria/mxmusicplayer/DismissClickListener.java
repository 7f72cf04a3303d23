/*
 * Closes every open AppDialog on click; ItemMenuListener attaches it to the track options content.
 */
package com.belvaria.mxmusicplayer;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ItemMenuListener owner;

    DismissClickListener(ItemMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppDialog.dismissAll();
    }
}
