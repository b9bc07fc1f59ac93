package com.zalnono.shared.database;

import java.util.List;

import com.zalnono.shared.database.exception.ConnectionException;

/**
 * An item of a database: a folder, a table or a table entry.
 */
public interface IDatabaseItemAdapter {

	/**
	 * @return the database that holds this item
	 */
	IDatabaseAdapter getDatabase();

	/**
	 * @return the display name of this item
	 * @throws ConnectionException if the name cannot be read
	 */
	String getName() throws ConnectionException;

	/**
	 * @return the items below this one: folders and tables below a folder, the top level entries
	 *         of a table, the child entries of an entry; empty for a leaf
	 * @throws ConnectionException if the children cannot be read
	 */
	List<? extends IDatabaseItemAdapter> getChildren() throws ConnectionException;
}
