package com.zalnono.shared.database;

import com.zalnono.shared.database.exception.ConnectionException;

/**
 * A favorite: a stored reference to a database item, resolved on demand.
 */
public interface IFavoriteAdapter {

	/**
	 * @return the display name of the favorite
	 */
	String getName();

	/**
	 * @return the item the favorite refers to, <code>null</code> if it no longer exists
	 * @throws ConnectionException if the item cannot be read
	 */
	IDatabaseItemAdapter getDatabaseItem() throws ConnectionException;
}
