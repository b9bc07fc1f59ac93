package com.zalnono.shared.database.events;

/**
 * An event of a database, sent to the listeners whose filter mask contains its type.
 */
public interface IDbEvent {

	/** type bit of events about table entries (added, changed, removed) */
	int TABLE_ENTRY = 64;

	/**
	 * @return the type bit of the event, e.g. {@link #TABLE_ENTRY}
	 */
	int getType();
}
