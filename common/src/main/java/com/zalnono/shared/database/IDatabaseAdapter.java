package com.zalnono.shared.database;

import java.util.List;

import com.zalnono.shared.database.events.DbEventCtrl;
import com.zalnono.shared.database.exception.ConnectionException;

/**
 * A connected data source, created by a connector for its connection parameters (see
 * {@link com.zalnono.shared.database.manager.ConnectionManager}).
 */
public interface IDatabaseAdapter {

	/**
	 * @return the kind of database, e.g. the product name of the data source
	 */
	String getDatabaseType();

	/**
	 * @return the controller that dispatches this database's events to its listeners
	 */
	DbEventCtrl getEventCtrl();

	/**
	 * Drops what was already read, so that the next access reads the data source again. Does
	 * nothing if nothing was read yet.
	 * 
	 * @throws ConnectionException if the data source cannot be read again
	 */
	void forceReloadIfLoaded() throws ConnectionException;

	/**
	 * @return the top level folders and tables
	 * @throws ConnectionException if the data source cannot be read
	 */
	List<? extends IDatabaseItemAdapter> getChildren() throws ConnectionException;

	/**
	 * @return the favorites the user marked in this database
	 * @throws ConnectionException if the data source cannot be read
	 */
	List<? extends IFavoriteAdapter> getFavorites() throws ConnectionException;
}
