/*
 * Three fixed column keys for the offline side, each with an ID string and a display heading.
 */
package com.zalnono.shared.database.ui.view.sync;

public class OfflineColumnDummy {

	private final String id;

	public static final OfflineColumnDummy COLUMN_ID = new OfflineColumnDummy("id");
	public static final OfflineColumnDummy COLUMN_TEXT = new OfflineColumnDummy("text");
	public static final OfflineColumnDummy COLUMN_LINKS = new OfflineColumnDummy("links");

	private OfflineColumnDummy(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public String getHeading(){
		// Instances are compared by identity, which holds because the constructor is private and
		// only these constants are created.
		if(this == COLUMN_ID){
			return "ID";
		}else if(this == COLUMN_TEXT){
			return "Text";
		}else if(this == COLUMN_LINKS){
			return "Linked Items";
		}else{
			return "?";
		}
	}

}
