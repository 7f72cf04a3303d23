/*
 * Backs the home-card customization list with an in-memory list of cards, each drawn as a title
 * plus an operator icon. Callers replace, remove or reorder cards through this adapter, and each
 * change calls notifyDataSetChanged so the list redraws. getView expects every card to be a
 * SmartList and gives each row a new VisibilityToggleListener bound to that row's card and holder.
 */
package com.belvaria.mxmusicplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaria.musicplayer.R;

import java.util.ArrayList;

public class CardListAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; getCards hands out this same list, not a copy, and CardMoveListener
     * passes it on to CardStore.setCards.
     */
    private ArrayList<MenuItem2> cards = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    public MenuItem2 getCard(int position) {
        return cards.get(position);
    }

    public ArrayList<MenuItem2> getCards() {
        return cards;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies the given items into the owned list, so the caller's list object is not kept.
     */
    public void replaceCards(ArrayList<MenuItem2> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * Matching uses MenuItem2 equality; when no card matches, nothing is removed and nothing is
     * redrawn.
     */
    public void removeCard(MenuItem2 removed) {
        if (cards.contains(removed)) {
            cards.remove(removed);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts the moved card at its target before removing the original, and shifts the removal
     * index by one when moving backward. Example with [A,B,C,D,E]: moving 1 to 3 adds B at 4, then
     * removes index 1, giving [A,C,D,B,E]; moving 3 to 1 adds D at 1, then removes index 4, giving
     * [A,D,B,C,E].
     */
    public void moveCard(int fromPosition, int toPosition){
        if (fromPosition == toPosition) {
            return;
        }

        boolean backward = false;
        if (fromPosition > toPosition) {
            backward = true;
        }

        MenuItem2 moved = cards.get(fromPosition);
        cards.add(backward ? toPosition : toPosition + 1, moved);
        cards.remove(backward ? fromPosition + 1 : fromPosition);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        if (convertView == null) {
            Context context = parent.getContext();
            convertView = View.inflate(context, R.layout.main_card_operator_item, null);

            holder = new CardViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.operator = (ImageView) convertView.findViewById(R.id.operator);

            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        // The cast requires every card in the list to be a SmartList, as HomeCardLoader supplies.
        SmartList card = (SmartList) cards.get(position);
        holder.title.setText(card.getTitle());
        if (card instanceof PlaylistSongList) {
            holder.operator.setImageResource(R.drawable.playlist_delete);
        } else {
            holder.operator.setImageResource(card.isShow() ?
                    R.drawable.playlist_visible : R.drawable.playlist_unvisible);
        }
        // Set again on every call because a recycled row can now show a different card.
        holder.operator.setOnClickListener(new VisibilityToggleListener(this, card, holder));
        return convertView;
    }
}
