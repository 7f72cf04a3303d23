package com.belvaria.mxmusicplayer;

import org.json.JSONObject;

/**
 * Menu entry identified by its menu type and id, shown or hidden by the show flag. getType always
 * returns the row type 8, and getMenuType returns the menu type.
 */
public class MenuItem2 extends ListItem {
	private int type;
	private boolean show = true;
	private String id;
		
	public MenuItem2(){}
	
	public MenuItem2(int type, String id, boolean show) {
		this.type = type;
		this.id = id;
		this.show = show; 
	}
		
	/**
	 * Missing fields fall back to the optX defaults: type 0, id "" and show false. A saved entry
	 * without "show" therefore comes back hidden.
	 */
	public MenuItem2(JSONObject json) {
		this.type = json.optInt("type");
		this.id = json.optString("id");
		this.show = json.optBoolean("show");
	}
	
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			result.put("type", type);
			result.put("id", id);
			result.put("show", show);
		} catch (Exception e) {
			//Do nothing
		}
		return result;
	}
	
	public MenuItem2(int type, String id) {
		this(type, id, true);
	}
	
	public MenuItem2(int type, boolean show) {
		this(type, "", show);
	}
	
	public MenuItem2(int type) {
		this(type, "", true);
	}
	
	public int getMenuType() {
		return type;
	}
	
	public String getId() {
		return id;
	}
	
	public boolean isShow() {
		return show;
	}
	
	public void setShow(boolean show) {
		this.show = show;
	}

	@Override
	public boolean equals(Object obj) {
		// Null or a row of another class equals nothing.
		if (!(obj instanceof MenuItem2)) return false;
		MenuItem2 item = (MenuItem2)obj;
		// Equality uses the menu type and id. The show flag is ignored, so a hidden and a shown
		// entry compare equal.
		return item.getType() == getType()
				&& item.getId().equals(getId()) && item.getMenuType() == getMenuType();
	}

	@Override
	public String getKey() {
		// Example: type 2048 with id "Rock" gives the key "2048-Rock".
		return type + "-" + id;
	}

	@Override
	public int getType() {
		return 8;
	}
}
