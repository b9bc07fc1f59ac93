package com.zalnono.shared.database.events;

/**
 * Listens to the events of a database, see {@link DbEventCtrl}.
 */
public interface IDbEventListener {

	/**
	 * @return the bit mask of the event types to receive, e.g. {@link IDbEvent#TABLE_ENTRY}
	 */
	int getFilter();

	/**
	 * Called for every event whose type is in the filter mask, on the thread that fired it.
	 * 
	 * @param event the event
	 */
	void onEvent(IDbEvent event);
}
