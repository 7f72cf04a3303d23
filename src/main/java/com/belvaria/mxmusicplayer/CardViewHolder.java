/*
 * Caches one customization row's title and operator views so getView can reuse them without
 * looking them up again.
 */
package com.belvaria.mxmusicplayer;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {

    final CardListAdapter adapter;
    TextView title;
    ImageView operator;

    CardViewHolder(CardListAdapter adapter) {
        this.adapter = adapter;
    }
}
