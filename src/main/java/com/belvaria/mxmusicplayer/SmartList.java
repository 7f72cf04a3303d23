/*
 * Menu entry that also owns a song list, a title, a short title and a subtitle, plus three
 * listener slots. Subclasses supply loadSongs. setSongs replaces the contents of the owned list in
 * place, so a reference obtained from getSongs sees the change.
 */
package com.belvaria.mxmusicplayer;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public abstract class SmartList extends MenuItem2 {
	/**
	 * Set in every constructor, so it is never null, and getSongs always returns this same object.
	 */
	private List<MediaItem> songs;
	private String title;
	private String shortTitle;
	private String subtitle;
	private ListChangeListener listener;
	private ItemClickListener clickListener;
	private ItemLongClickListener longClickListener;
	
	/**
	 * Keeps MenuItem2's defaults: menu type 0, id null, show true.
	 */
	public SmartList() {
		super();
		songs = new ArrayList<>();
	}
	
	public SmartList(int type) {
		super(type);
		songs = new ArrayList<>();
	}
	
	/**
	 * enable becomes MenuItem2's show flag.
	 */
	public SmartList(int type, String id, boolean enable) {
		super(type, id, enable);
		songs = new ArrayList<>();
	}
	
	public abstract List<? extends MediaItem> loadSongs();
	
	/**
	 * Clears before copying, so passing in the list from getSongs leaves it empty, and a null
	 * argument throws after the list has already been cleared.
	 */
	public void setSongs(List<? extends MediaItem> songsV) {
		songs.clear();
		songs.addAll(songsV);
	}
	
	public List<MediaItem> getSongs() {
		return songs;
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Also resets the short title and subtitle to the same text, so set those afterwards.
	 */
	public void setTitle(String title) {
		this.title = title;
		this.shortTitle = title;
		this.subtitle = title;
	}
	
	/**
	 * Works like setTitle but reads a string resource through the app context; call
	 * setShortTitleRes and setSubtitleRes after it, not before.
	 */
	public void setTitleRes(int titleRes) {
		Resources resources = AppContext.getContext().getResources();
		this.title = resources.getString(titleRes);
		this.shortTitle = title;
		this.subtitle = title;
		
	}
	
	public void setShortTitleRes(int resId) {
		Resources resources = AppContext.getContext().getResources();
		shortTitle = resources.getString(resId);
	}
	
	public String getShortTitle() {
		return shortTitle;
	}
	
	public void setSubtitleRes(int resId) {
		Resources resources = AppContext.getContext().getResources();
		subtitle = resources.getString(resId);
	}
	
	public String getSubtitle() {
		return subtitle;
	}

	public ListChangeListener getListener() {
		return listener;
	}

	public void setListener(ListChangeListener listener) {
		this.listener = listener;
	}

	public ItemClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public ItemLongClickListener getLongClickListener() {
		return longClickListener;
	}

	public void setLongClickListener(ItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}
}
