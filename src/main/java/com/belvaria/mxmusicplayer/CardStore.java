/*
 * Keeps the ordered home cards in a static list, loaded once from AppSettings as JSON, with a
 * built-in default set when nothing is stored. insertCard, removeCard and setCardVisible write the
 * whole list back at once; setCards saves through a SaveCardsTask. Methods other than getCards use
 * the list directly, so getCards must run first to load it.
 */
package com.belvaria.mxmusicplayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardStore {

    private static CardStore instance;

    private static ArrayList<MenuItem2> cards;
    private static ArrayList<MenuItem2> defaultCards = new ArrayList<>();

    static {
        // recommended songs
        defaultCards.add(new MenuItem2(4096));
        // recently added songs
        defaultCards.add(new MenuItem2(1));
        // favorite songs
        defaultCards.add(new MenuItem2(2));
        // favorite online songs
        defaultCards.add(new MenuItem2(8192));
        // most played songs, hidden by default
        defaultCards.add(new MenuItem2(8, false));
        // last played songs, hidden by default
        defaultCards.add(new MenuItem2(4, false));
    }

    private CardStore() {}

    public static CardStore getInstance() {
        if (instance == null) {
            instance = new CardStore();
        }
        return instance;
    }

    /**
     * When nothing is stored the list becomes defaultCards itself, so later inserts and removals
     * also change that list. Each call also drops a card equal to a fresh type-4096 card.
     */
    public ArrayList<MenuItem2> getCards() {
        if (cards == null) {
            cards = loadCards();
            if (cards == null) {
                cards = defaultCards;
            }
        }
        removeDefaultCard(cards);
        return cards;
    }

    private void removeDefaultCard(ArrayList<MenuItem2> from) {
        if (from != null && from.size() > 0) {
            from.remove(new MenuItem2(4096));
        }
    }

    public void addCard(MenuItem2 card) {
        insertCard(cards.size(), card);
    }

    /**
     * A card already present by MenuItem2 equality is ignored; an index at or past the end
     * appends.
     */
    public void insertCard(int index, MenuItem2 card) {
        if (cards.contains(card)) {
            return;
        }

        if (index < cards.size()) {
            cards.add(index, card);
        } else {
            cards.add(card);
        }
        saveCards(cards);
    }

    public void removeCard(MenuItem2 card) {
        cards.remove(card);
        saveCards(cards);
    }

    /**
     * Both the passed card and the stored card equal to it are updated, since they can be separate
     * objects; nothing is saved when the card is not in the list.
     */
    public void setCardVisible(MenuItem2 card, boolean visible) {
        card.setShow(visible);
        int index = cards.indexOf(card);
        if (index >= 0) {
            MenuItem2 c = cards.get(index);
            c.setShow(visible);
            saveCards(cards);
        }
    }

    public void setCards(ArrayList<MenuItem2> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        TaskRunner.execute(new SaveCardsTask(this, cards));
    }

    /**
     * If a card fails to serialize, the error is logged and an empty object is still stored;
     * loadCards then finds no "cards" array and returns an empty list.
     */
    final void saveCards(ArrayList<MenuItem2> cards) {
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (MenuItem2 card : cards) {
                array.put(card.toJson());
            }
            json.put("cards", array);
        } catch (Exception e) {
            Logger.error("CardStore", "saveCards error=" + Logger.stackTraceOf(e));
        }
        AppSettings.setMainCards(json.toString());
    }

    /**
     * Returns null only when nothing is stored, which sends getCards to the defaults; a parse
     * error instead yields the cards read before it, possibly none.
     */
    private ArrayList<MenuItem2> loadCards() {
        String str = AppSettings.getMainCards();
        if (AppUtils.isNullOrEmpty(str)) {
            return null;
        }
        ArrayList<MenuItem2> results = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(str);
            JSONArray array = json.getJSONArray("cards");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                MenuItem2 card = new MenuItem2(o);
                results.add(card);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }
}
