/*
 * Binds a card whose button runs the click listener supplied by its ClickableMenuItem.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallaria.musicplayer.R;

public class OperatorCardHolder extends BaseItemViewHolder {

    private View playButtonView;

    private ClickableMenuItem item;

    public OperatorCardHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.main_operator_card);
        // Sets the inherited context from the parent view.
        this.context = parent.getContext();
        playButtonView = findView(R.id.home_define_button);
    }

    @Override
    public void bind(ListItem item, int position) {

        this.item = (ClickableMenuItem) item;
        // Replaced on every bind so a reused card runs the current item's action; a null listener
        // from the item clears it.
        playButtonView.setOnClickListener(this.item.getClickListener());
    }

    @Override
    public void recycle() {
    }

}
